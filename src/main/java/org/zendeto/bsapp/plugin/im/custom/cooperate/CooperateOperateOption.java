/*
 * Holds display settings for a left and a right button in an operation bar, as public fields set
 * and read directly.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

/**
 * Description:操作栏显示设置
 */
public class CooperateOperateOption {

    // 左右按钮显示隐藏
    public int leftVisible;
    public int rightVisible;

    // 2个按钮显示文本
    public String leftText;
    public String rightText;

    // 背景资源ID
    public int leftBg;
    public int rightBg;

    // 2个按钮显示文本颜色：
    public int leftTextColor;
    public int rightTextColor;

}
