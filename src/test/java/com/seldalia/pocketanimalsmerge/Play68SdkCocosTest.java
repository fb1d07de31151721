/*
 * Tests Play68SdkCocos's static entry points on a plain Activity, with a bridge that records each
 * script instead of running it. init has to come first, since every answer goes out through the
 * given bridge. answers() drains the main looper, parses the recorded scripts in order and clears
 * the list, so each assertion sees only the answers produced since the previous drain. Answers
 * share one format with MainActivityTest, so the same parser reads both.
 */
package com.seldalia.pocketanimalsmerge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldalia.play68appsdk.Play68SdkCocos;
import com.seldalia.play68appsdk.Play68SdkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A Cocos2d-x game's activity wires the SDK with its own bridge into the game's JavaScript. */
@RunWith(RobolectricTestRunner.class)
public class Play68SdkCocosTest {
    /**
     * Filled by the bridge's evalString and emptied by answers().
     */
    private final List<String> scripts = new ArrayList<>();
    private Activity game;

    @Before
    public void startTheGame() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Play68SdkCocos.init(game, new Play68SdkManager.JavascriptJavaBridge() {
            @Override
            public void evalString(String jsString) {
                scripts.add(jsString);
            }
        });
    }

    private List<String> answers() {
        // Runs posted tasks first so answers queued by the calls are recorded before parsing.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> answers = new ArrayList<>();
        for (String script : scripts) {
            answers.add(Answers.parse(script, false));
        }
        scripts.clear();
        return answers;
    }

    @Test
    public void staticsReachTheManagerAndAnswerThroughTheGamesBridge() {
        // Before initIronSource no ad network is wired, so ad support is an empty string; billing
        // without onReady answers -1.
        assertEquals("", Play68SdkCocos.isSupportAd());
        assertEquals("en_US", Play68SdkCocos.getLocale());
        Play68SdkCocos.getPurchasesAsync("owned");
        assertEquals(Collections.singletonList("owned {\"code\":-1}"), answers());
    }

    @Test
    public void setSdkCallbackNameRedirectsLaterAnswers() {
        // The new function name applies to answers produced after the call; parsing with the
        // function kept shows onSdkAnswer.
        Play68SdkCocos.setSdkCallbackName("onSdkAnswer");
        Play68SdkCocos.getCatalogAsync("a", "catalog");
        assertEquals("onSdkAnswer catalog {\"code\":-1}", Answers.parse(scripts.get(0), true));
    }

    @Test
    public void ironSourceAdsAnswerUnderAdMobsNames() {
        // With an app key, ads become supported and a rewarded_video loaded answer arrives at once
        // from availability.
        Play68SdkCocos.initIronSource("ironsource-app-key");
        assertEquals("yes", Play68SdkCocos.isSupportAd());
        assertEquals(Collections.singletonList("rewarded_video:loaded {\"code\":0}"), answers());

        Play68SdkCocos.getInterstitialAdAsync("");
        assertEquals(Collections.singletonList("interstitial:loaded {\"code\":0}"), answers());
        Play68SdkCocos.showAsync("interstitial");
        // IronSource events use the same names the AdMob path uses; the interstitial's close also
        // reports displayed, giving opened, closed, displayed.
        assertEquals(Arrays.asList("interstitial:opened {\"code\":0}", "interstitial:closed {\"code\":0}",
                "interstitial:displayed {\"code\":0}"), answers());
        Play68SdkCocos.showAsync("rewarded_video");
        // The rewarded show answers only displayed, with no error, so the video counted as watched
        // to its end.
        assertEquals(Collections.singletonList("rewarded_video:displayed {\"code\":0}"), answers());

        Play68SdkCocos.getBannerAsync("");
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner is the content frame's last child, placed at the bottom centre; closing
        // removes its children but not the banner itself.
        ViewGroup banner = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(Collections.singletonList("banner:loaded {\"code\":0}"), answers());
        Play68SdkCocos.closeBannerAsync();
        assertEquals(0, banner.getChildCount());
    }
}
