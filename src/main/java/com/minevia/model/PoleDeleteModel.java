package com.minevia.model;

/**
 * Reply to a pole delete. Nothing reads its fields.
 */
public class PoleDeleteModel {
}
