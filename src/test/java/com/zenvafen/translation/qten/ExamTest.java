package com.zenvafen.translation.qten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvafen.translation.qten.activty.ExamActivity;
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

    private static View option(ExamActivity exam, int position, String letter) {
        int[] ids = {R.id.tv_choice_a, R.id.tv_choice_b, R.id.tv_choice_c, R.id.tv_choice_d};
        return item(exam.findViewById(R.id.recycler_exam), position).findViewById(ids["ABCD".indexOf(letter)]);
    }

    private static String wrongLetter(ExamModel question) {
        return question.getAnswer().equals("A") ? "B" : "A";
    }

    @Test
    public void practiceCountsRightAndWrongAnswersAndStoresTheWrongOne() {
        List<ExamModel> questions = ExamDao.getExamsByLevel(1, 0);
        ExamActivity exam = exam(-1);
        assertEquals("开始练习", text(exam, R.id.tv_top));
        assertEquals("1/" + ExamDao.getCountByLevel(1), text(exam, R.id.qtv_num));
        View question = item(exam.findViewById(R.id.recycler_exam), 0);
        assertEquals(questions.get(0).getTitle(), ((TextView) question.findViewById(R.id.tv_question)).getText().toString().trim());

        click(option(exam, 0, questions.get(0).getAnswer()));
        assertEquals("1", text(exam, R.id.tv_correct));
        assertEquals(View.VISIBLE, question.findViewById(R.id.ll_answer).getVisibility());
        click(option(exam, 1, wrongLetter(questions.get(1))));
        assertEquals("1", text(exam, R.id.tv_wrong));
        assertEquals(1, ExamDao.getWrongQuestionCount());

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
        click(exam.findViewById(R.id.button_previous));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已经是第一题"));

        click(exam.findViewById(R.id.qtv_num));
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView cards = sheet.findViewById(R.id.recycler_answer_sheet);
        assertEquals(ExamDao.getCountByLevel(1), cards.getAdapter().getItemCount());
        click(item(cards, 5));
        assertEquals("6" + total, text(exam, R.id.qtv_num));
    }

    @Test
    public void favouritesToggleAndUnfavouritingRemovesFromTheList() {
        ExamActivity exam = exam(3);
        assertEquals("1/20", text(exam, R.id.qtv_num));
        click(exam.findViewById(R.id.qtv_collection));
        click(exam.findViewById(R.id.button_next));
        click(exam.findViewById(R.id.qtv_collection));
        assertEquals(2, ExamDao.getFavoriteCount());

        ExamActivity favourites = exam(8);
        waitFor(() -> ((RecyclerView) favourites.findViewById(R.id.recycler_exam)).getAdapter().getItemCount() == 2);
        assertEquals("1/2", text(favourites, R.id.qtv_num));
        click(favourites.findViewById(R.id.qtv_collection));
        assertEquals(1, ((RecyclerView) favourites.findViewById(R.id.recycler_exam)).getAdapter().getItemCount());
        assertEquals(1, ExamDao.getFavoriteCount());
        click(favourites.findViewById(R.id.qtv_collection));
        assertEquals("0/0", text(favourites, R.id.qtv_num));
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void eachExamTypeLoadsItsQuestions() {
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
