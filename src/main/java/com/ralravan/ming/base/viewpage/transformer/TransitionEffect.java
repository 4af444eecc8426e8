/*
 * Lists the names of the page-switch animation styles a ViewPager can use.
 */
package com.ralravan.ming.base.viewpage.transformer;

/**
 * 自定义 ViewPager 页面切换动画
 */
public enum  TransitionEffect {
    Accordion,
    Alpha,
    Cube,
    Default,
    Depth,
    Fade,
    Flip,
    Rotate,
    Stack,
    Zoom,
    ZoomCenter,
    ZoomFade,
    ZoomStack
}
