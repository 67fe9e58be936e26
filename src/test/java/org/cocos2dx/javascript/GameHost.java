/*
 * Drives AppActivity from a script of calls. For each nonblank line it finds a public method by
 * class, name and argument count, converts the JSON arguments to the parameter types, invokes the
 * method statically and prints the result or the thrown cause. The main looper is idled after
 * every call, so work the call posts runs before the next line.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's JS side: starts AppActivity, then makes the static Roz* calls listed in the
 * file named by the system property "calls", one JSON array a line: ["RozN.RozGetVersion"].
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start().resume();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isBlank()) {
                continue;
            }
            JSONArray call = new JSONArray(line);
            // The name must have the form Class.method, with the class in org.cocos2dx.javascript;
            // a name with no dot fails with ArrayIndexOutOfBoundsException.
            String[] name = call.getString(0).split("\\.");
            Method method = null;
            for (Method m : Class.forName("org.cocos2dx.javascript." + name[0]).getMethods()) {
                // Overloads are told apart only by their count of parameters; when several match,
                // the last one getMethods returns is kept.
                if (m.getName().equals(name[1]) && m.getParameterCount() == call.length() - 1) {
                    method = m;
                }
            }
            if (method == null) {
                System.out.println(line + " -> no such method");
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object value = call.get(i + 1);
                if (value == JSONObject.NULL) {
                    args[i] = null;
                } else if (types[i] == int.class) {
                    // Numbers are narrowed to the parameter type, so 2.7 given for an int
                    // parameter becomes 2.
                    args[i] = ((Number) value).intValue();
                } else if (types[i] == float.class) {
                    args[i] = ((Number) value).floatValue();
                } else if (types[i] == boolean.class) {
                    args[i] = value;
                } else {
                    // Every other type gets the value's text: 5 becomes "5", and a nested array
                    // becomes its JSON text.
                    args[i] = value.toString();
                }
            }
            try {
                System.out.println(line + " -> " + method.invoke(null, args));
            } catch (InvocationTargetException e) {
                // Only exceptions thrown by the method itself are reported here; a mismatched
                // argument or an access error escapes and ends the run.
                System.out.println(line + " threw " + e.getCause());
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().stop().destroy();
    }
}
