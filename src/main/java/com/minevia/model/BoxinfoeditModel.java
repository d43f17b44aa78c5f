package com.minevia.model;

/**
 * A saved box's attributes, each with the box's value as its fieldvalue.
 */
public class BoxinfoeditModel extends GetBoxAttributeModel {
}
