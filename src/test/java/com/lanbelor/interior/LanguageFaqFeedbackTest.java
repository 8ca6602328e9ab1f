/*
 * Walks from the launcher through the main screen and Settings into the language selector, FAQ and
 * feedback screens, following each started intent with follow, and checks what each screen stores,
 * starts, logs or shows as a toast. Preferences are read and written through PreferenceStore's
 * singleton, which this class never resets, so its writes and the app's reads share one store
 * across tests. settingsRow performs the common navigation and clicks one Settings row, and
 * openFeedback chains that into the FAQ's feedback link. The default Locale is saved per instance
 * and restored after each test because the language test changes it.
 */
package com.lanbelor.interior;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.faq.FaqActivity;
import com.lanbelor.interior.feecback.FeedbackActivity;
import com.lanbelor.interior.language.LanguageSelectorActivity;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.setting.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.PreferenceStore;

/**
 * The language selector, the FAQ and the feedback screen, reached from the main screen
 * through Settings as the program reaches them.
 */
@RunWith(AppHostRunner.class)
public class LanguageFaqFeedbackTest {
    /**
     * Captured when the test instance is created, before the test body runs, so restoreLocale can
     * undo a language choice.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** The app's store (it keeps the first test's application for the whole run). */
    private static SharedPreferences prefs() {
        // Since the singleton is not reset in this class, values one test writes stay visible to
        // the next.
        return PreferenceStore.getInstance().prefs;
    }

    /** Starts what `from` started last, checking that it is `type`. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity returns null when nothing was started, so this line then fails on
        // getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Launcher -> main screen -> Settings -> the settings row `row`. */
    private static SettingActivity settingsRow(int row) {
        // Only the onboarding flag is set; the launcher then starts the main screen, whose intent
        // is reused as is.
        prefs().edit().putBoolean("ONBOARDING_SCREEN_CODE_KEY", false).apply();
        OnboardingActivity launcher = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        main.get().findViewById(R.id.settingImg).performClick();
        // Pausing and stopping the main screen before following its intent puts it in the state it
        // has behind Settings.
        main.pause().stop();
        SettingActivity settings = follow(main.get(), SettingActivity.class);
        settings.findViewById(row).performClick();
        // Returns Settings rather than the row's target so callers can follow whatever the row
        // started.
        return settings;
    }

    /** Lets the pending layout pass run (lists get their rows there). */
    private static void layout() {
        // 100 ms of looper time lets the posted layout pass run; before it
        // findViewHolderForAdapterPosition and getChildAt return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** FAQ -> its feedback link -> the feedback screen. */
    private static FeedbackActivity openFeedback() {
        FaqActivity faq = follow(settingsRow(R.id.faqTv), FaqActivity.class);
        faq.findViewById(R.id.feedback_suggestion_ll).performClick();
        return follow(faq, FeedbackActivity.class);
    }

    @Test
    public void languageChosenFromSettingsIsStoredAppliedAndReturnsToSettings() {
        LanguageSelectorActivity selector = follow(settingsRow(R.id.languageTv), LanguageSelectorActivity.class);
        RecyclerView list = selector.findViewById(R.id.langRv);
        // Row 5 is Español México.
        list.scrollToPosition(5);
        // Scrolling and then laying out gives position 5 a ViewHolder to click.
        layout();
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        // Clicking a row only marks it; the select button stores and applies the choice.
        selector.findViewById(R.id.selectLangBtn).performClick();

        // Language and country are stored under separate keys: "es" and "MX".
        assertEquals("es", prefs().getString("LANGUAGE_CODE_KEY", ""));
        assertEquals("MX", prefs().getString("COUNTRY_CODE_KEY", ""));
        assertEquals(new Locale("es", "MX"), Locale.getDefault());
        assertTrue(selector.isFinishing());
        // The selector finishes and starts Settings with FLAG_ACTIVITY_CLEAR_TOP, so any
        // activities above an existing Settings are cleared.
        Intent back = shadowOf(selector).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, back).setup().get();
        // The rebuilt Settings carries the new locale in its resource configuration, so the choice
        // applies to screens created afterwards.
        assertEquals(new Locale("es", "MX"), settings.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void storedLanguageWithoutTheSettingsExtraForwardsToTheMainScreen() {
        // A stored language plus an intent without the Settings extra makes the selector finish
        // and forward to MainActivity.
        prefs().edit().putString("LANGUAGE_CODE_KEY", "fr").apply();
        LanguageSelectorActivity selector = Robolectric.buildActivity(LanguageSelectorActivity.class).setup().get();
        assertTrue(selector.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void faqAnswerTogglesAndTheHelpfulVoteIsLogged() {
        FaqActivity faq = follow(settingsRow(R.id.faqTv), FaqActivity.class);
        View answer = faq.findViewById(R.id.answer0Layout);
        // The question row toggles its answer: the first click shows it, the second hides it.
        faq.findViewById(R.id.faq0LL).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        faq.findViewById(R.id.faq0LL).performClick();
        assertEquals(View.GONE, answer.getVisibility());

        // Cleared so the first entry under the analytics tag is the vote below.
        ShadowLog.clear();
        faq.findViewById(R.id.yesBtn0).performClick();
        assertEquals(View.GONE, faq.findViewById(R.id.helpfulLayout0).getVisibility());
        assertEquals(View.VISIBLE, faq.findViewById(R.id.feedBackBtn0).getVisibility());
        // The logged text must begin with the event name and carry the question id and
        // helpful=yes.
        String logged = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        assertTrue(logged, logged.startsWith("event faq_feedback ") && logged.contains("question_id=how_thermometer_works")
                && logged.contains("helpful=yes"));
    }

    @Test
    public void feedbackWithTextTwoTagsAndAPhotoBuildsTheMailIntent() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("  The widget is late  ");
        // Any non-empty text enables send; the surrounding spaces are trimmed when the body is
        // built.
        assertTrue(feedback.findViewById(R.id.feedbackSendBtn).isEnabled());
        TextView first = feedback.findViewById(R.id.feedbackChip1);
        TextView third = feedback.findViewById(R.id.feedbackChip3);
        // Two chips toggled on; their texts must appear in click order on the body's Tags line.
        first.performClick();
        third.performClick();
        // The add tile (the list's only row) opens the document picker; a photo comes back.
        layout();
        ((RecyclerView) feedback.findViewById(R.id.feedbackPhotoRv)).getChildAt(0).performClick();
        // The add tile must start ACTION_OPEN_DOCUMENT; receiveResult then hands the photo URI
        // back as if it had been picked.
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        feedback.findViewById(R.id.feedbackSendBtn).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        // A multiple-send action carries the text and the attachments together, aimed at a fixed
        // mail app package with a fixed recipient and subject.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.google.android.gm", mail.getPackage());
        assertArrayEquals(new String[] {"support@feedback.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Thermometer Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // Example start: "The widget is late", a blank line, "Tags: " with the first and third
        // chip texts joined by ", ", a blank line, then "System Info: " and whatever follows.
        assertTrue(body, body.startsWith("The widget is late\n\nTags: " + first.getText() + ", " + third.getText() + "\n\nSystem Info: "));
        ArrayList<Uri> stream = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly one attachment, the picked photo, under the same URI.
        assertEquals(1, stream.size());
        assertEquals(photo, stream.get(0));
    }

    @Test
    public void withoutTheMailAppSendingShowsTheToast() {
        FeedbackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.feedbackEt)).setText("Hello");
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which is how this test has no mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        feedback.findViewById(R.id.feedbackSendBtn).performClick();
        // The feedback screen turns that failure into this toast instead of crashing.
        assertEquals("Gmail app is not installed", ShadowToast.getTextOfLatestToast());
    }
}
