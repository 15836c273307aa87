package com.zalvovan.turun.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's whole state: read from seed.json at start, then changed by the requests.
 * Times in the seed are relative ("ago" minutes, "day" offsets from today) so the data stays current.
 */
final class SeedData {

    String baseUrl;
    Company company;
    List<Club> clubs = new ArrayList<>();
    List<Named> cardTypes = new ArrayList<>();
    List<Named> chargeModes = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<Agreement> agreements = new ArrayList<>();
    List<Teacher> teachers = new ArrayList<>();
    List<Named> classTypes = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<Session> sessions = new ArrayList<>();
    List<Booking> bookings = new ArrayList<>();
    List<LockerBank> lockerBanks = new ArrayList<>();
    List<Vending> vendings = new ArrayList<>();
    List<Door> doors = new ArrayList<>();
    List<User> users = new ArrayList<>();
    List<Post> posts = new ArrayList<>();
    List<Review> reviews = new ArrayList<>();
    List<Recharge> rechargeOptions = new ArrayList<>();
    List<Page> pages = new ArrayList<>();
    PayConfig payConfig;
    Update update;

    /** A web page the app opens in its WebView (service agreement, privacy policy). */
    static final class Page {
        String path;
        String title;
        String content;
    }

    static final class Company {
        int id;
        String name;
        String image;
        String banners;
    }

    static final class Facility {
        String facilityName;
        String iconUrl;
    }

    static final class Club {
        int id;
        String clubName;
        String province;
        String city;
        String district;
        String adress;
        double latitude;
        double longitude;
        String clubPics;
        String clubTel;
        String clubInfo;
        String varmPrompt;
        int manCount;
        int womanCount;
        List<Facility> facilities = new ArrayList<>();
    }

    static final class Named {
        int id;
        String name;
    }

    /** A card on sale. chargeMode 1 timed, 2 count, 3 stored value, 4 door count. */
    static final class Card {
        int id;
        String cardName;
        int typeId;
        int chargeMode;
        List<Integer> clubIds = new ArrayList<>();
        String picUrl;
        double price;
        String presellPrice;
        int validDays;
        int count;
        double value;
        String classList;
        String details;
        int agreementId;
    }

    static final class Agreement {
        int id;
        String title;
        String content;
    }

    static final class Teacher {
        int id;
        String teacherName;
        String teacherHeadUrl;
        int sex;
        /** "1" group-class coach, "2" personal coach. */
        String type;
        String label;
        String teacherSay;
        String teacherInfo;
        String tel;
        List<Integer> clubIds = new ArrayList<>();
        boolean coachNeedsConfirm;
        /** Start times ("HH:mm") offered every day for personal classes. */
        List<String> slots = new ArrayList<>();
    }

    /** kind: "league", "private" or "open". freeState 1 = paid. */
    static final class Course {
        int id;
        String name;
        String kind;
        int classTypeId;
        String tags;
        String classInfo;
        String trainingEffect;
        String suitable;
        String faq;
        String warning;
        String classPics;
        String thumbnailUrl;
        double price;
        int freeState;
        int isSingle;
        int duration;
    }

    /** A dated class session; for personal courses day is null and the booking carries the time. */
    static final class Session {
        int id;
        int courseId;
        int clubId;
        int teacherId;
        Integer day;
        String startTime;
        String endTime;
        String place;
        int maxPersion;
        int alternateMax;
    }

    /** status: "booked", "waiting", "checked", "cancelled", "pending" (coach still to confirm). */
    static final class Booking {
        int id;
        int userId;
        int csId;
        String status;
        String classDate;
        String startTime;
        int teacherTimeId;
        int payType;
        int ufpId;
        double amount;
        int points;
        long createTime;
    }

    static final class Unit {
        int id;
        String countUnit;
        String priceUnit;
        double price;
        int days;
    }

    static final class Locker {
        int lockerNum;
        String lockerName;
        /** 1 = a locker rented for days or months, 0 = free temporary locker. */
        int tag;
        /** 0 free, 1 busy, 2 out of order. */
        int state;
        Integer currentUid;
        long startTime;
        long endTime;
        int orderId;
        String comment;
    }

    static final class LockerBank {
        String deviceId;
        int clubId;
        String banneList;
        int rentModel;
        int payMonth;
        double dayPrice;
        double monthPrice;
        double mortgageMoney;
        List<Unit> units = new ArrayList<>();
        List<Locker> lockers = new ArrayList<>();
    }

    static final class Vending {
        String deviceId;
        int clubId;
        String drinkName;
        double drinkPrice;
    }

    static final class Door {
        String deviceId;
        int clubId;
        String name;
    }

    static final class UserCard {
        int id;
        int cardId;
        int clubId;
        int state;
        String startTime;
        String endTime;
        int remainCount;
        double remainBalance;
        int doorRemainCount;
        int attachCardState;
    }

    static final class BalanceEntry {
        String consumeType;
        int consumeStatus;
        double consumePrice;
        double payment;
        String balanceName;
        String startTime;
        String endTime;
        String duration;
        String payType;
        String reChargeChannel;
        String comment;
        long time;
        long ago;
    }

    static final class IntegralEntry {
        String integralScene;
        String integral;
        int remainIntegral;
        long time;
        long ago;
    }

    static final class User {
        int userId;
        String phoneNumber;
        String password;
        String nickName;
        String userName;
        String userImage;
        String sex;
        String birth;
        String height;
        String weight;
        String userSignature;
        String label;
        double balance;
        int integrate;
        int isBindFace;
        List<UserCard> cards = new ArrayList<>();
        List<Integer> follows = new ArrayList<>();
        List<Integer> blocked = new ArrayList<>();
        List<Integer> hiddenPosts = new ArrayList<>();
        List<Integer> frequentClubs = new ArrayList<>();
        List<BalanceEntry> balanceLog = new ArrayList<>();
        List<IntegralEntry> integralLog = new ArrayList<>();
    }

    static final class Post {
        int id;
        int fromUserId;
        int companyId;
        int clubId;
        /** 1 video, 2 images, 3 text. */
        int type;
        int mode;
        String text;
        String imageUrl;
        String videoUrl;
        long time;
        long ago;
        List<Integer> praisedBy = new ArrayList<>();
    }

    static final class Reply {
        int id;
        int fromUserId;
        int userId;
        String content;
        long time;
    }

    static final class Review {
        int id;
        int msgId;
        int fromUserId;
        String content;
        long time;
        long ago;
        List<Reply> replies = new ArrayList<>();
    }

    static final class Recharge {
        int id;
        double paymentAmount;
        String details;
    }

    static final class PayConfig {
        int aliPay;
        int wechatPay;
        int balancePay;
        int integralPay;
        /** Yuan that one point is worth: points to pay = price / integral_rule. */
        double integral_rule;
    }

    static final class Update {
        String key;
        int versionCode;
        String versionName;
        String log;
        String apkName;
    }
}
