package com.minevia.model;

/**
 * Reply of getJobInfo. Nothing reads its fields.
 */
public class JobInfoModel {
}
