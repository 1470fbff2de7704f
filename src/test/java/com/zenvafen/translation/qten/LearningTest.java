/*
 * Drives the study screens under Robolectric: the home fragment's article list and word grid with
 * audio playback, the notes tab and note editor stored through LitePal, the quotes tab's picker,
 * the video player and the bundled exam database. Each test starts its screen through helpers
 * inherited from AppTestBase, acts on views, and then checks started intents, shown texts or
 * stored rows. Audio cases register fake media with ShadowMediaPlayer before clicking. The data
 * source string must equal the word's audio field for the shadow to match it, and it then yields a
 * known duration, a thrown exception or a preparation that never finishes. Note cases write rows
 * with LitePal's save() and read them back with findAll or where.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.translation.qten.activty.ArticleDetailActivity;
import com.zenvafen.translation.qten.activty.LogActivity;
import com.zenvafen.translation.qten.activty.ShowLogActivity;
import com.zenvafen.translation.qten.activty.SimplePlayer;
import com.zenvafen.translation.qten.adapter.HomeAdapter2;
import com.zenvafen.translation.qten.adapter.LogAdapter;
import com.zenvafen.translation.qten.d.ExamDao;
import com.zenvafen.translation.qten.entity.DataModel;
import com.zenvafen.translation.qten.entity.LogModel;
import com.zenvafen.translation.qten.fragment.HomeFrament;
import com.zenvafen.translation.qten.fragment.Tab2Frament;
import com.zenvafen.translation.qten.fragment.Tab4Fragment;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LearningTest extends AppTestBase {

    @Test
    public void homeArticlesOpenTheirPageAndWordsPlayAndRefresh() {
        List<DataModel> words = ExamDao.getWordList();
        // The refresh check at the end needs at least 18 distinct words: nine on the first page
        // and nine others. This floor is well above that.
        assertTrue(words.size() >= 200);
        HomeFrament home = startFragment(new HomeFrament());
        Activity host = home.getActivity();

        // Position 1 of the article list is expected to open the article at index 1 of
        // DataModel.getDate(), so list position and data index line up.
        click(item(home.getView().findViewById(R.id.rv), 1));
        // The condition is already true, so this wait ends at its first check. It only separates
        // the click from reading the started activity.
        waitFor(() -> true);
        Activity article = follow(host);
        assertTrue(article instanceof ArticleDetailActivity);
        List<String> articleTexts = texts(article.getWindow().getDecorView());
        assertTrue(articleTexts.contains(DataModel.getDate().get(1).title));
        assertTrue(articleTexts.contains(DataModel.getDate().get(1).content));

        RecyclerView grid = home.getView().findViewById(R.id.rv2);
        HomeAdapter2 adapter = (HomeAdapter2) grid.getAdapter();
        // Before any refresh the grid holds nine words, starting at the head of
        // ExamDao.getWordList().
        assertEquals(9, adapter.getItemCount());
        assertEquals(words.get(0).title, adapter.getItem(0).title);

        // MediaInfo(1000, 0) gives a 1000 ms duration and a zero preparation delay, so preparation
        // completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(words.get(0).audio), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(item(grid, 0).findViewById(R.id.item));
        assertTrue(item(grid, 0).findViewById(R.id.item).isSelected());
        waitFor(() -> ((MediaPlayer) field(home, "player")).isPlaying());
        // A second click on the same tile is expected to stop playback and clear the selection, so
        // the tile acts as a toggle.
        click(item(grid, 0).findViewById(R.id.item));
        assertFalse(((MediaPlayer) field(home, "player")).isPlaying());
        assertFalse(item(grid, 0).findViewById(R.id.item).isSelected());

        // addException makes setting this data source throw, which covers the synchronous failure
        // path. The loading text must also be gone afterwards.
        ShadowMediaPlayer.addException(DataSource.toDataSource(words.get(1).audio), new IOException("no such file"));
        click(item(grid, 1).findViewById(R.id.item));
        waitFor(() -> showing("音频加载失败"));
        assertFalse(showing("正在加载"));
        // Advances the main looper's clock by two seconds so timed work queued by the first
        // failure has run out before the next case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A preparation delay of -1 means preparation never completes by itself. The player stays
        // PREPARING until the test fires the error listener, which covers the asynchronous failure
        // path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(words.get(2).audio), new ShadowMediaPlayer.MediaInfo(1000, -1));
        click(item(grid, 2).findViewById(R.id.item));
        waitFor(() -> shadowOf((MediaPlayer) field(home, "player")).getState() == ShadowMediaPlayer.State.PREPARING);
        shadowOf((MediaPlayer) field(home, "player")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertTrue(showing("音频加载失败"));
        assertFalse(showing("正在加载"));

        click(home.getView().findViewById(R.id.shuxin_btn));
        // The wait ends once the first tile no longer shows word 0, which means the refresh has
        // replaced the page.
        waitFor(() -> !adapter.getItem(0).title.equals(words.get(0).title));
        Set<String> shown = new HashSet<>();
        // Titles go into a set, so nine distinct titles are needed. None of them may come from the
        // first nine words, so a refresh must not reuse the starting page.
        for (int i = 0; i < adapter.getItemCount(); i++) shown.add(adapter.getItem(i).title);
        assertEquals(9, shown.size());
        for (int i = 0; i < 9; i++) assertFalse(shown.contains(words.get(i).title));
    }

    /**
     * Saves a note stamped with the current time as "yyyy.MM.dd HH:mm:ss" and today's date as
     * "yyyy.MM.dd". That date string is what today's count in the notes tab is checked against.
     */
    private static LogModel note(String title, String content) {
        LogModel log = new LogModel();
        log.setTitle(title);
        log.setContent(content);
        log.setTime(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date()));
        log.setDate(new SimpleDateFormat("yyyy.MM.dd").format(new Date()));
        log.save();
        return log;
    }

    @Test
    public void notesTabCountsNotesAndOpensNotesAndArticles() {
        // This note is given only content and a fixed past date, with no title or time.
        LogModel old = new LogModel();
        old.setContent("旧笔记");
        old.setDate("2020.01.01");
        old.save();
        note("今天", "新笔记");
        Tab2Frament tab = startFragment(new Tab2Frament());
        // With one past note and one note from today, title1 is expected to show 1 (today's notes)
        // and title2 to show 2 (all notes).
        assertEquals("1", ((TextView) tab.getView().findViewById(R.id.title1)).getText().toString());
        assertEquals("2", ((TextView) tab.getView().findViewById(R.id.title2)).getText().toString());

        click(tab.getView().findViewById(R.id.kaishi_btn));
        waitFor(() -> true);
        // getNextStartedActivity removes the intent it returns, so each check only sees intents
        // started after the previous one.
        assertEquals(ShowLogActivity.class.getName(), nextStarted(tab.getActivity()));
        click(item(tab.getView().findViewById(R.id.rv), 0));
        waitFor(() -> true);
        Intent article = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The article screen receives the item as the Serializable extra "model", taken from
        // DataModel.getData1() at the clicked position.
        assertEquals(DataModel.getData1().get(0).title, ((DataModel) article.getSerializableExtra("model")).title);
        // Clicking the button again after opening an article checks that it still starts the notes
        // list.
        click(tab.getView().findViewById(R.id.kaishi_btn));
        waitFor(() -> true);
        assertEquals(ShowLogActivity.class.getName(), nextStarted(tab.getActivity()));
    }

    @Test
    public void notesAreAddedListedNewestFirstAndEdited() {
        ShowLogActivity notes = start(ShowLogActivity.class);
        // With no notes stored, the list's only text is the empty placeholder.
        assertEquals("暂无记录", texts(notes.findViewById(R.id.list1)).get(0));
        click(notes.findViewById(R.id.topbar_right_btn));
        LogActivity editor = (LogActivity) follow(notes);

        // Saving with empty content shows a dialog with the prompt, and the editor stays open.
        click(editor.findViewById(R.id.topbar_right_btn));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入内容！"));
        assertFalse(editor.isFinishing());

        click(editor.findViewById(R.id.add));
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // receiveResult delivers the chosen image Uri as if the picker had returned it. Its string
        // form is what gets stored in the note's img.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/7")));
        ((EditText) editor.findViewById(R.id.title)).setText("单词");
        ((EditText) editor.findViewById(R.id.content)).setText("第一条");
        click(editor.findViewById(R.id.topbar_right_btn));
        assertTrue(editor.isFinishing());
        // get(0) is the new note, because it is the only row at this point.
        assertEquals("content://media/images/7", LitePal.findAll(LogModel.class).get(0).getImg());

        LogModel second = note("单词", "第二条");
        // onResume is called by hand so the list reloads after the direct save. The adapter must
        // then put the newest note first.
        notes.onResume();
        LogAdapter adapter = (LogAdapter) ((RecyclerView) notes.findViewById(R.id.list1)).getAdapter();
        assertEquals("第二条", adapter.getItem(0).getContent());
        assertEquals("第一条", adapter.getItem(1).getContent());

        click(item(notes.findViewById(R.id.list1), 0));
        waitFor(() -> true);
        // Clicking a row opens the editor filled with that note's content.
        LogActivity edit = (LogActivity) follow(notes);
        assertEquals("第二条", ((EditText) edit.findViewById(R.id.content)).getText().toString());
        ((EditText) edit.findViewById(R.id.content)).setText("第二条（改）");
        click(edit.findViewById(R.id.add));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/images/8")));
        click(edit.findViewById(R.id.topbar_right_btn));
        // The note is looked up by its id. Together with the unchanged count of 2, this shows that
        // editing updates the row in place rather than inserting a new one.
        LogModel edited = LitePal.where("id=?", String.valueOf(second.getId())).find(LogModel.class).get(0);
        assertEquals("第二条（改）", edited.getContent());
        assertEquals("content://media/images/8", edited.getImg());
        assertEquals(2, LitePal.findAll(LogModel.class).size());
    }

    @Test
    public void quotesTabHasItsTitleAndPicker() {
        Tab4Fragment tab = startFragment(new Tab4Fragment());
        assertTrue(texts(tab.getView()).contains("语录"));
        click(tab.getView().findViewById(R.id.topbar_right_btn));
        Intent picker = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("*/*", picker.getType());
    }

    @Test
    public void playerPlaysTheGivenVideoUnderItsTitle() {
        String url = "http://127.0.0.1/video.mp4";
        // The player sets its source from a Uri, so the fake media is registered through the
        // context/Uri form with no headers.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(App.getInstance(), Uri.parse(url), null), new ShadowMediaPlayer.MediaInfo(5000, 0));
        SimplePlayer player = start(SimplePlayer.class, new Intent(App.getInstance(), SimplePlayer.class)
                .putExtra("rawId", url).putExtra("title", "几何题讲解"));
        assertTrue(texts(player.getWindow().getDecorView()).contains("几何题讲解"));
        Object video = player.findViewById(R.id.video_player);
        // Playback is read from the field named mediaPlayer inside the video view.
        waitFor(() -> ((MediaPlayer) field(video, "mediaPlayer")).isPlaying());
    }

    @Test
    public void examDatabaseHoldsWhatTheScreensNeed() {
        SQLiteDatabase db = new ExamDao().openDatabase();
        assertNotNull(db);
        db.close();
        // At level 1 the counts must reach 130 in all, and at least 30 rows of type 0 and 70 rows
        // of type 1 when the last two arguments are 100 and 0.
        assertTrue(ExamDao.getCountByLevel(1) >= 130);
        assertTrue(ExamDao.getExamsByLevelAndType(1, 0, 100, 0).size() >= 30);
        assertTrue(ExamDao.getExamsByLevelAndType(1, 1, 100, 0).size() >= 70);
    }
}
