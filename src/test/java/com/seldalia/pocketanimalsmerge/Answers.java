package com.seldalia.pocketanimalsmerge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the SDK's answers out of the scripts that reached the game, as "name json". */
final class Answers {
    private static final Pattern CALL = Pattern.compile("\\{(\\w+)\\((.*)\\);\\} else");

    private Answers() {
    }

    /** "cb(\"n\", \"{}\")" inside the guard becomes "n {}"; with withFunction, "cb n {}". */
    static String parse(String script, boolean withFunction) {
        Matcher matcher = CALL.matcher(script);
        if (!matcher.find()) {
            throw new AssertionError("no SDK callback in " + script);
        }
        try {
            JSONArray args = new JSONArray("[" + matcher.group(2) + "]");
            return (withFunction ? matcher.group(1) + " " : "") + args.getString(0) + " " + args.getString(1);
        } catch (JSONException e) {
            throw new AssertionError(script, e);
        }
    }

    /** The result {"code":..,"data":..} of the one answer to the callback name. */
    static JSONObject result(List<String> answers, String name) throws JSONException {
        for (String answer : answers) {
            if (answer.startsWith(name + " ")) {
                return new JSONObject(answer.substring(name.length() + 1));
            }
        }
        throw new AssertionError("no answer to " + name + " in " + answers);
    }

    /** Runs the main looper task by task and returns each answer that reached the web view. */
    static List<String> fromPage(WebView webView) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ShadowWebView page = shadowOf(webView);
        List<String> answers = new ArrayList<>();
        String last = page.getLastEvaluatedJavascript();
        while (!looper.isIdle()) {
            looper.runOneTask();
            String script = page.getLastEvaluatedJavascript();
            if (script != last) { // each answer is a new string, so two equal answers both count
                answers.add(parse(script, false));
                last = script;
            }
        }
        return answers;
    }
}
