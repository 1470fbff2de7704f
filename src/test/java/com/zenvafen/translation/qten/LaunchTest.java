/*
 * Tests the launch path and its remote settings. They cover the consent dialog on StartActivity,
 * going on to LauncherActivity and then MainActivity, how the config the launcher fetches sets
 * AppConfig and AdActivity.adDelayMillis, retrying a failing config request, and where the privacy
 * screens load their pages from. launchWithConfig starts a short-lived backend that answers with
 * one config under a given key. It runs the launcher against that backend and stops it afterwards,
 * even on failure. System properties set here choose the splash slot, the config key and the base
 * URL that the app reads.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramerel.aslkd.text.activity.LauncherActivity;
import com.bramerel.aslkd.text.activity.MainActivity;
import com.bramerel.aslkd.text.c.AppConfig;
import com.sun.net.httpserver.HttpServer;
import com.zenvafen.translation.qten.activty.PrivacyActivity;
import com.zenvafen.translation.qten.activty.StartActivity;
import com.zenvafen.translation.qten.ad.AdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;

public class LaunchTest extends AppTestBase {

    private static AlertDialog consentDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newUserAgreesReachesMainThroughLauncherAndIsNotAskedAgain() {
        StartActivity first = start(StartActivity.class);
        assertTrue(consentDialog().isShowing());
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity launcher = follow(first);
        assertTrue(launcher instanceof LauncherActivity);
        // The launcher finishes itself before MainActivity is reached, so the test waits for that
        // first.
        waitFor(launcher::isFinishing);
        assertTrue(follow(launcher) instanceof MainActivity);

        // Clearing the recorded dialogs lets a null latest dialog prove the second start showed
        // none.
        ShadowDialog.reset();
        StartActivity second = start(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), nextStarted(second));
    }

    @Test
    public void disagreeingClosesTheApp() {
        StartActivity start = start(StartActivity.class);
        // Refusing stores nothing, finishes StartActivity and starts no other screen.
        consentDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(start::isFinishing);
        assertNull(nextStarted(start));
    }

    @Test
    public void consentLinksOpenPrivacyPolicyAndUserAgreement() {
        StartActivity start = start(StartActivity.class);
        TextView message = consentDialog().findViewById(android.R.id.message);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The spans come back in the order they were appended, so link 0 must open type 0 and link
        // 1 type 1.
        for (int type = 0; type < 2; type++) {
            links[type].onClick(message);
            Intent intent = shadowOf(start).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(type, intent.getIntExtra("type", -1));
        }
    }

    /** Runs the launcher against a backend answering with the given config for the app's key. */
    private static void launchWithConfig(String config) {
        // By default the config is keyed by the app's package name.
        launchWithConfig("com.zenvafen.translation.qten", config);
    }

    private static void launchWithConfig(String key, String config) {
        // The response holds the config under the key and an empty policy object.
        BackendServer server = serve("{\"config\":{\"" + key + "\":" + config + "},\"policy\":{}}");
        try {
            launch();
        } finally {
            server.stop();
        }
    }

    private static void launch() {
        Activity launcher = start(LauncherActivity.class);
        waitFor(launcher::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(launcher));
    }

    @Test
    public void remoteConfigIsApplied() {
        System.setProperty("ad.splashCodeId", "887000001");
        AppConfig.adDisabled = false;
        // An adDelay of "3" minutes gives 3 × 60 × 1000 = 180000 ms. With closeAd 0, ads stay on
        // and adMode becomes 1.
        launchWithConfig("{\"code\":200,\"closeAd\":0,\"vacation\":1,\"obj\":{\"status\":\"1\",\"adDelay\":\"3\"}}");
        assertFalse(AppConfig.adDisabled);
        assertEquals(1, AppConfig.adMode);
        assertEquals(180000, AdActivity.adDelayMillis);

        // closeAd 1 turns ads off and adMode back to 0. The non-numeric "soon" is not applied, so
        // the pause keeps its earlier 180000.
        launchWithConfig("{\"code\":200,\"closeAd\":1,\"vacation\":1,\"obj\":{\"status\":\"0\",\"adDelay\":\"soon\"}}");
        assertTrue(AppConfig.adDisabled);
        assertEquals(0, AppConfig.adMode);
        assertEquals(180000, AdActivity.adDelayMillis);

        // An explicit adMode "2" is taken as is.
        launchWithConfig("{\"code\":200,\"closeAd\":0,\"vacation\":0,\"obj\":{\"status\":\"0\",\"adMode\":\"2\"}}");
        assertEquals(2, AppConfig.adMode);
    }

    @Test
    public void ownConfigKeyAsksForTheAdConfig() {
        System.setProperty("ad.splashCodeId", "887000001");
        // With its own config key the launcher asks the default backend, whose answer gives adMode
        // 2 and a pause of 300000 ms, which is 5 minutes.
        System.setProperty("ad.configKey", "translation_ad");
        AppConfig.adDisabled = false;
        launch();
        assertFalse(AppConfig.adDisabled);
        assertEquals(2, AppConfig.adMode);
        assertEquals(300000, AdActivity.adDelayMillis);

        // A code 500 answer still turns ads off, but its adMode and adDelay are not taken, so 2
        // and 300000 remain.
        launchWithConfig("translation_ad", "{\"code\":500,\"closeAd\":1,\"vacation\":0,\"obj\":{\"status\":\"0\",\"adMode\":\"1\",\"adDelay\":\"9\"}}");
        assertTrue(AppConfig.adDisabled);
        assertEquals(2, AppConfig.adMode);
        assertEquals(300000, AdActivity.adDelayMillis);
    }

    @Test
    public void withoutSplashSlotAdsStayOff() {
        AppConfig.adDisabled = false;
        // With no splash slot property set, ads stay off even though the config would turn them
        // on.
        launchWithConfig("{\"code\":200,\"closeAd\":0,\"vacation\":0,\"obj\":{\"status\":\"1\"}}");
        assertTrue(AppConfig.adDisabled);
    }

    @Test
    public void configRequestIsTriedThreeTimesThenTheAppGoesOn() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 binds any free loopback port, and every request gets a 500 with no body.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty("app.baseUrl", "http://127.0.0.1:" + failing.getAddress().getPort() + "/m/");
        try {
            Activity launcher = start(LauncherActivity.class);
            waitFor(launcher::isFinishing);
            assertEquals(MainActivity.class.getName(), nextStarted(launcher));
            // Exactly three attempts are made before the launcher goes on to MainActivity anyway.
            assertEquals(3, requests.get());
        } finally {
            failing.stop(0);
        }
    }

    /** The status code and, for 200, the page a GET of the address answers. */
    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            int code = connection.getResponseCode();
            return code != 200 ? String.valueOf(code) : code + " " + new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void privacyPageLoadsTheServersPageOrTheBundledOne() throws IOException {
        // The page path for each type, indexed by the "type" extra: 0 for the policy, 1 for the
        // agreement.
        String[] pages = {"page/privacy_policy_vivo.html", "page/user_agreement_vivo.html"};
        for (Class<? extends Activity> screen : java.util.List.of(PrivacyActivity.class, com.bramerel.aslkd.text.activity.PrivacyActivity.class)) {
            for (int type = 0; type < 2; type++) {
                Activity page = start(screen, new Intent(App.getInstance(), screen).putExtra("type", type));
                WebView webView = page.findViewById(R.id.webView);
                waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
                assertEquals(System.getProperty("app.baseUrl") + pages[type], shadowOf(webView).getLastLoadedUrl());
                String answer = fetch(shadowOf(webView).getLastLoadedUrl());
                // The page must be really served, not only requested, and contain both script
                // functions.
                assertTrue(answer.startsWith("200 ") && answer.contains("function setCompany") && answer.contains("function textModify"));
            }
        }
        assertEquals("404", fetch(System.getProperty("app.baseUrl") + "page/unknown.html"));

        // When the backend's policy object is empty, the agreement falls back to the bundled asset
        // page.
        BackendServer empty = serve("{\"config\":{},\"policy\":{}}");
        try {
            PrivacyActivity agreement = start(PrivacyActivity.class, new Intent(App.getInstance(), PrivacyActivity.class).putExtra("type", 1));
            WebView agreementView = agreement.findViewById(R.id.webView);
            waitFor(() -> shadowOf(agreementView).getLastLoadedUrl() != null);
            assertEquals("file:///android_asset/user_agreement.html", shadowOf(agreementView).getLastLoadedUrl());
        } finally {
            empty.stop();
        }
    }

    @Test
    public void policyPagesFallBackToTheBundledOnesWhenTheServerCannotBeReached() {
        // Port 1 on loopback is not served, so the request fails and each type must load its
        // bundled asset page.
        System.setProperty("app.baseUrl", "http://127.0.0.1:1/");
        String[] pages = {"file:///android_asset/privacy_policy.html", "file:///android_asset/user_agreement.html"};
        for (int type = 0; type < 2; type++) {
            Activity page = start(com.bramerel.aslkd.text.activity.PrivacyActivity.class,
                    new Intent(App.getInstance(), com.bramerel.aslkd.text.activity.PrivacyActivity.class).putExtra("type", type));
            WebView webView = page.findViewById(R.id.webView);
            waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
            assertEquals(pages[type], shadowOf(webView).getLastLoadedUrl());
            // Any dialog the screen raised while loading must be closed by the time the fallback
            // page is loaded.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void olderLaunchScreensStillWorkWhenStarted() {
        // The StartActivity in the other package must still lead to LauncherActivity once the user
        // agrees.
        com.bramerel.aslkd.text.activity.StartActivity start = start(com.bramerel.aslkd.text.activity.StartActivity.class);
        consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LauncherActivity.class.getName(), nextStarted(start));
    }
}
