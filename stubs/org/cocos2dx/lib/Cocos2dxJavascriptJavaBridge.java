package org.cocos2dx.lib;

/**
 * Stand-in for the cocos2d-x JavaScript bridge: there is no script engine, so it prints the script.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        System.out.println("evalString " + value);
    }
}
