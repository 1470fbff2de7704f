/*
 * Drives ExamActivity through its question types. exam(type) starts the screen with a "Type"
 * extra, and the helpers read a view's text or find an option view in a given row. The tests cover
 * counting right and wrong answers and storing the wrong ones, moving by buttons, swipes and the
 * answer sheet, chapter paging, option parsing from stored HTML, favourites, the question count
 * for each type, and the refresh event on quitting. Some tests reopen the screen with another type
 * to read what an earlier one stored, so the order of steps inside a test matters.
 */
package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.translation.qten.activty.ExamActivity;
import com.zenvafen.translation.qten.adapter.ExamAdapter;
import com.zenvafen.translation.qten.d.ExamDao;
import com.zenvafen.translation.qten.entity.ExamModel;
import com.zenvafen.translation.qten.entity.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ExamTest extends AppTestBase {

    private static ExamActivity exam(int type) {
        return start(ExamActivity.class, new Intent(App.getInstance(), ExamActivity.class).putExtra("Type", type));
    }

    private static String text(ExamActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    /**
     * The letter's index in "ABCD" selects the view id. For example, "C" gives index 2 and
     * tv_choice_c; a letter outside ABCD gives -1 and an out-of-bounds error.
     */
    private static View option(ExamActivity exam, int position, String letter) {
        int[] ids = {R.id.tv_choice_a, R.id.tv_choice_b, R.id.tv_choice_c, R.id.tv_choice_d};
        return item(exam.findViewById(R.id.recycler_exam), position).findViewById(ids["ABCD".indexOf(letter)]);
    }

    /**
     * Returns any letter other than the answer: "B" when the answer is "A", otherwise "A".
     */
    private static String wrongLetter(ExamModel question) {
        return question.getAnswer().equals("A") ? "B" : "A";
    }

    @Test
    public void practiceCountsRightAndWrongAnswersAndStoresTheWrongOne() {
        // Page 0 of level 1 is the list that type -1 shows, so its order matches the rows on
        // screen.
        List<ExamModel> questions = ExamDao.getExamsByLevel(1, 0);
        ExamActivity exam = exam(-1);
        assertEquals("开始练习", text(exam, R.id.tv_top));
        // The counter reads current position over the total count of level 1 questions.
        assertEquals("1/" + ExamDao.getCountByLevel(1), text(exam, R.id.qtv_num));
        View question = item(exam.findViewById(R.id.recycler_exam), 0);
        assertEquals(questions.get(0).getTitle(), ((TextView) question.findViewById(R.id.tv_question)).getText().toString().trim());

        // A right answer raises the correct count to 1 and opens the answer panel for that row.
        click(option(exam, 0, questions.get(0).getAnswer()));
        assertEquals("1", text(exam, R.id.tv_correct));
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_answer).getVisibility());
        // One wrong answer must both raise the wrong count and be stored, giving exactly one
        // stored wrong question.
        click(option(exam, 1, wrongLetter(questions.get(1))));
        assertEquals("1", text(exam, R.id.tv_wrong));
        assertEquals(1, ExamDao.getWrongQuestionCount());

        // Type 7 lists the stored wrong questions. Its list fills after start, so the test waits
        // for one item before reading the counter "1/1".
        ExamActivity wrong = exam(7);
        waitFor(() -> ((RecyclerView) wrong.findViewById(R.id.recycler_exam)).getAdapter().getItemCount() == 1);
        assertEquals("错题合集", text(wrong, R.id.tv_top));
        assertEquals("1/1", text(wrong, R.id.qtv_num));
    }

    @Test
    public void nextPreviousAndTheAnswerSheetMoveBetweenQuestions() {
        ExamActivity exam = exam(-1);
        String total = "/" + ExamDao.getCountByLevel(1);
        click(exam.findViewById(R.id.button_next));
        assertEquals("2" + total, text(exam, R.id.qtv_num));
        click(exam.findViewById(R.id.button_previous));
        assertEquals("1" + total, text(exam, R.id.qtv_num));
        // Going back from the first question leaves the position alone and raises a dialog with
        // "已经是第一题".
        click(exam.findViewById(R.id.button_previous));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已经是第一题"));

        // Tapping the counter opens the answer sheet, which has one card per question. Card 5
        // jumps to question 6.
        click(exam.findViewById(R.id.qtv_num));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView cards = sheet.findViewById(R.id.recycler_answer_sheet);
        assertEquals(ExamDao.getCountByLevel(1), cards.getAdapter().getItemCount());
        click(item(cards, 5));
        assertEquals("6" + total, text(exam, R.id.qtv_num));
    }

    @Test
    public void navigationFollowsSwipesStopsAtTheLastQuestionAndTheStartPositionIsUsedOnce() {
        ExamActivity exam = exam(3);
        RecyclerView list = exam.findViewById(R.id.recycler_exam);
        // A swipe, not a button, must also move the counter, so the test waits for scrolling to
        // stop and the counter to show "6/50".
        list.smoothScrollToPosition(5);
        waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && text(exam, R.id.qtv_num).equals("6/50"));
        click(exam.findViewById(R.id.button_next));
        assertEquals("7/50", text(exam, R.id.qtv_num));

        // A "pos" of 49 opens type 3 at its last question. Next then only shows "已经是最最后一题".
        ExamActivity jumped = start(ExamActivity.class, new Intent(App.getInstance(), ExamActivity.class).putExtra("Type", 3).putExtra("pos", 49));
        assertEquals("50/50", text(jumped, R.id.qtv_num));
        click(jumped.findViewById(R.id.button_next));
        assertTrue(showing("已经是最后一题"));
        click(jumped.findViewById(R.id.button_previous));
        assertEquals("49/50", text(jumped, R.id.qtv_num));
        click(jumped.findViewById(R.id.qtv_num));
        // The sheet still opens after the start position has been used and the user has moved.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.recycler_answer_sheet) != null);
    }

    @Test
    public void chapterPracticePagesOnAndAnswersQuestionsReachedThroughTheSheet() {
        // Type 1 with the "词汇" chapter starts with one page of 20 questions.
        ExamActivity exam = start(ExamActivity.class, new Intent(App.getInstance(), ExamActivity.class).putExtra("Type", 1).putExtra("sub", "词汇"));
        RecyclerView list = exam.findViewById(R.id.recycler_exam);
        assertEquals(20, list.getAdapter().getItemCount());
        click(exam.findViewById(R.id.qtv_num));
        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_answer_sheet);
        // Picking card 18, near the end of the loaded page, is expected to load the next page,
        // giving 40 rows whose first new id differs from the first row's.
        click(item(cards, 18));
        assertEquals(40, list.getAdapter().getItemCount());
        ExamAdapter adapter = (ExamAdapter) list.getAdapter();
        assertTrue(adapter.getItem(20).getId() != adapter.getItem(0).getId());

        click(exam.findViewById(R.id.qtv_num));
        click(item(cards, 59));
        // The counter's total is 110 although fewer rows were loaded, so picking card 59 has to
        // page on until row 59 exists.
        waitFor(() -> text(exam, R.id.qtv_num).equals("60/110"));
        click(option(exam, 59, "A"));
        // Only the sum is checked, since which count grows depends on whether A is right for that
        // row.
        assertEquals(1, Integer.parseInt(text(exam, R.id.tv_correct)) + Integer.parseInt(text(exam, R.id.tv_wrong)));

        List<Integer> firstPage = new ArrayList<>();
        for (ExamModel question : ExamDao.getExamsByLevel(1, 0)) firstPage.add(question.getId());
        // Pages 0 and 1 of level 1 share no question ids.
        for (ExamModel question : ExamDao.getExamsByLevel(1, 1)) assertTrue(!firstPage.contains(question.getId()));
    }

    /** Stores a value in a question's row of the app's copy of the database. */
    private static void store(int id, String column, String value) {
        // Writes straight into the database file that ExamDao opens, so the next screen start
        // reads the changed row.
        SQLiteDatabase database = new ExamDao().openDatabase();
        ContentValues values = new ContentValues();
        values.put(column, value);
        database.update("ELECTRICAL_EXAM", values, "id=?", new String[]{String.valueOf(id)});
        database.close();
    }

    @Test
    public void optionsAreParsedAtTheirMarkersAndDigitAnswersCount() {
        // The options sit behind "A．" to "D．" markers with a full-width dot; option A must come
        // out as "天气" alone.
        store(1, "SELECTION", "<p>1.What does “Apple” mean?</p><p>A．天气</p><p>B．墙</p><p>C．兄弟</p><p>D．苹果</p>");
        // A digit answer "0" counts as option A, so tapping A below adds a correct answer.
        store(1, "ANSWER", "0");
        // The row with id 11 gets no option markers at all, so its option A must stay empty at
        // position 10.
        store(11, "SELECTION", "<p>11.Blank</p>");
        ExamActivity exam = exam(-1);
        View question = item(exam.findViewById(R.id.recycler_exam), 0);
        assertEquals("1.What does “Apple” mean?", ((TextView) question.findViewById(R.id.tv_question)).getText().toString().trim());
        assertEquals("天气", ((TextView) question.findViewById(R.id.tv_choice_a)).getText().toString().trim());
        click(question.findViewById(R.id.tv_choice_a));
        assertEquals("1", text(exam, R.id.tv_correct));

        RecyclerView list = exam.findViewById(R.id.recycler_exam);
        // Rows are bound step by step on the way down, so position 10 is reached through the rows
        // before it.
        for (int position = 2; position < 10; position += 2) item(list, position);
        assertEquals("", ((TextView) item(list, 10).findViewById(R.id.tv_choice_a)).getText().toString());
    }

    @Test
    public void favouritesToggleAndUnfavouritingRemovesFromTheList() {
        ExamActivity exam = exam(3);
        assertEquals("1/50", text(exam, R.id.qtv_num));
        // Favourite question 1, move on, then favourite question 2, giving two stored favourites.
        click(exam.findViewById(R.id.qtv_collection));
        click(exam.findViewById(R.id.button_next));
        click(exam.findViewById(R.id.qtv_collection));
        assertEquals(2, ExamDao.getFavoriteCount());

        // Type 8 lists the favourites and fills after start, so the test waits for both rows.
        ExamActivity favourites = exam(8);
        waitFor(() -> ((RecyclerView) favourites.findViewById(R.id.recycler_exam)).getAdapter().getItemCount() == 2);
        assertEquals("1/2", text(favourites, R.id.qtv_num));
        // Unfavouriting in this list removes the row from the list and from storage. After the
        // second removal the counter shows "0/0" and the empty view appears.
        click(favourites.findViewById(R.id.qtv_collection));
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recycler_exam)).getAdapter().getItemCount());
        assertEquals(1, ExamDao.getFavoriteCount());
        click(favourites.findViewById(R.id.qtv_collection));
        assertEquals("0/0", text(favourites, R.id.qtv_num));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void eachExamTypeLoadsItsQuestions() {
        // Each pair is an exam type and the number of questions it must load.
        int[][] typeAndCount = {{3, 50}, {6, 60}, {2, 50}, {5, 100}};
        for (int[] expected : typeAndCount) {
            ExamActivity exam = exam(expected[0]);
            assertEquals(expected[1], ((RecyclerView) exam.findViewById(R.id.recycler_exam)).getAdapter().getItemCount());
        }
    }

    public static class Listener {
        final List<RefreshEvent> events = new ArrayList<>();

        @Subscribe
        public void onRefresh(RefreshEvent event) {
            events.add(event);
        }
    }

    @Test
    public void quittingPostsRefresh() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            ExamActivity exam = exam(-1);
            click(exam.findViewById(R.id.quit));
            assertEquals(1, listener.events.size());
            assertTrue(exam.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
