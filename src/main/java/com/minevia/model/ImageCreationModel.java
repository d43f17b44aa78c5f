package com.minevia.model;

/**
 * Reply to a photo upload. Nothing reads its fields.
 */
public class ImageCreationModel {
}
