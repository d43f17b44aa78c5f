package com.minevia.model;

/**
 * The box part of a pole list reply. Nothing reads its fields.
 */
public class BoxInfo {
}
