package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the Cocos2d-x JS bridge: there is no JS engine, so it keeps each script it is handed, in
 * order, for a run to read what the JS would get.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    public static int evalString(String script) {
        scripts.add(script);
        return 0;
    }
}
