/*
 * Holds global settings as mutable statics: audio toggles, a platform flag and a logical screen
 * size. It also holds the ratios from real pixels to that size.
 */
package com.rennerix.libgdx.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

public class DConfig {

    public static boolean musicEnable;
    public static boolean soundEnable;
    public static boolean android = Gdx.app.getType() == Application.ApplicationType.Android;
    public static int SCREEN_WIDTH = 800, SCREEN_HEIGHT = 480;
    /**
     * Logical units per real pixel: an 800-wide screen on a 1600-pixel display gives 0.5.
     * Gdx.graphics is read when the class loads.
     */
    public static float RATE_X = SCREEN_WIDTH * 1.0f / Gdx.graphics.getWidth();
    public static float RATE_Y = SCREEN_HEIGHT * 1.0f / Gdx.graphics.getHeight();
    public static boolean vibrateEnable = false;
    public static boolean hasShapeRender = false;

    /**
     * The rates are recomputed only here.
     */
    public static void setSize(int with, int height) {
        SCREEN_WIDTH = with;
        SCREEN_HEIGHT = height;
        RATE_X = SCREEN_WIDTH * 1.0f / Gdx.graphics.getWidth();
        RATE_Y = SCREEN_HEIGHT * 1.0f / Gdx.graphics.getHeight();
    }
}
