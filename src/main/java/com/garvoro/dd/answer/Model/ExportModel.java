/*
 * Plain holder of an expert record, with getters and setters that store and return values
 * unchanged. Its toString prints only five of the nineteen fields. The int fields read 0 until
 * set, and the String fields read null.
 */
package com.garvoro.dd.answer.Model;

/**
 * 问答专家：专家资料、申请认证的表单、关注与粉丝行
 */
public class ExportModel {

    /**
     * expertid is a primitive int that reads 0 until set, while userid is a String that reads
     * null.
     */
    private int expertid;
    private String userid;
    private String name;
    private String phone;
    private String gender;
    /**
     * workingYears, fans and answers are ints, so a zero count and a value that was never sent
     * look the same.
     */
    private int workingYears;//从业年限
    private String company;
    private String position;//职位
    private String city;//常驻城市
    /**
     * speciality and specialityName are independent strings; nothing here keeps ids and names
     * aligned.
     */
    private String speciality;//擅长分类id
    private String specialityName;//擅长分类名称，逗号分隔
    /**
     * photo holds a media id, while expertpath and userpath hold paths; the class converts between
     * none of them.
     */
    private String photo;//头像mediaid
    private String expertpath;//专家头像路径
    private String userpath;//用户头像路径
    private String intro;//简介
    private int fans;//粉丝数
    private int answers;//回答数
    /**
     * No helper here tests this value, so callers decide themselves whether the user follows the
     * expert.
     */
    private String concernid;//当前用户对该专家的关注记录，未关注为空
    /**
     * A String rather than a boolean, so a check must compare against "1" with equals; it is null
     * when never set.
     */
    private String concernExpert;//粉丝行："1" 已回关，"0" 未回关

    public int getExpertid() {
        return expertid;
    }

    public void setExpertid(int expertid) {
        this.expertid = expertid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getWorkingYears() {
        return workingYears;
    }

    public void setWorkingYears(int workingYears) {
        this.workingYears = workingYears;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getExpertpath() {
        return expertpath;
    }

    public void setExpertpath(String expertpath) {
        this.expertpath = expertpath;
    }

    public String getUserpath() {
        return userpath;
    }

    public void setUserpath(String userpath) {
        this.userpath = userpath;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getAnswers() {
        return answers;
    }

    public void setAnswers(int answers) {
        this.answers = answers;
    }

    public String getConcernid() {
        return concernid;
    }

    public void setConcernid(String concernid) {
        this.concernid = concernid;
    }

    public String getConcernExpert() {
        return concernExpert;
    }

    public void setConcernExpert(String concernExpert) {
        this.concernExpert = concernExpert;
    }

    /**
     * Prints expertid, userid, name, specialityName and concernid only; phone, intro and the other
     * fields are left out. A null string prints as the word null inside the quotes, for example
     * userid='null'.
     */
    @Override
    public String toString() {
        return "ExportModel{" +
                "expertid=" + expertid +
                ", userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", specialityName='" + specialityName + '\'' +
                ", concernid='" + concernid + '\'' +
                '}';
    }
}
