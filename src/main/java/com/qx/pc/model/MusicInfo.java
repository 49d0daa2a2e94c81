package com.qx.pc.model;

/**
 * 歌曲信息实体
 */
public class MusicInfo {
}
