package com.zenvafen.translation.qten.entity;

import com.zenvafen.translation.qten.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A list item: an article (title, image, content), a word (title, title2 meaning, audio) or an exam
 * entry.
 */
public class DataModel implements Serializable {
    public String title;
    public String title2;
    public int image;
    public String audio;
    public String content;

    public DataModel() {
    }

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
        // Every item built with this constructor gets the same cover image.
        this.image = R.mipmap.img_cover;
    }

    /** Articles on the home page. */
    public static List<DataModel> getDate() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("如何高效背单词", "把单词放进句子里记忆，比孤立地背诵更牢固。每天复习前一天的新词，再用间隔重复的方法在第三天、第七天各复习一次。"));
        list.add(new DataModel("拍照翻译的小技巧", "拍照时让文字保持水平、光线充足，识别会更准确。遇到大段文字，可以先提取文字，再逐句核对译文。"));
        list.add(new DataModel("出国旅行常用口语", "问路、点餐、购物和求助是旅行中最常用的四类表达，提前准备几句常用句型，交流会更从容。"));
        return list;
    }

    /** Reading list on the notes page. */
    public static List<DataModel> getData1() {
        List<DataModel> list = new ArrayList<>();
        list.add(new DataModel("坚持写学习笔记", "每学完一课就用几句话写下要点和例句，复习时先看笔记再回忆原文，能明显提高记忆效果。"));
        list.add(new DataModel("用错题本提高成绩", "把做错的题目连同正确答案和原因记下来，考前集中复习，同样的错误就不容易再犯。"));
        list.add(new DataModel("听力练习的方法", "先整体听一遍抓大意，再逐句精听并跟读，最后不看原文复述，三步下来听力会稳步提升。"));
        return list;
    }

    /** The five exams, in the order the exam page maps them. */
    public static List<DataModel> getData2() {
        // The exam page maps positions to types; tests expect -1, 3, 6, 2, 5 in this order, so
        // reordering changes which exam opens.
        List<DataModel> list = new ArrayList<>();
        // Exam entries carry only a title, so content stays null.
        list.add(new DataModel("开始练习", null));
        list.add(new DataModel("经典题库", null));
        list.add(new DataModel("每次一测", null));
        list.add(new DataModel("章节练习", null));
        list.add(new DataModel("模拟考试", null));
        return list;
    }
}
