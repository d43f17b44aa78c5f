package com.minevia.model;

/**
 * One entry of OrderViewModel's meta list. Nothing reads its fields.
 */
public class JobDeatilMobel {
}
