/*
 * Holds the web page addresses the app opens for registration, personal info, password change,
 * password recovery, the site root, the teacher resource list and video playback.
 */
package com.qx.pc;

/**
 * The fields are public, static and not final, so any code can reassign one at run time and every
 * later reader sees the new value.
 */
public class ApiUrls {
     public static String registerUrl = "http://api.school.example/kindergarten/resources/app/html/yey-reg.html";
     public static String personalInfoUrl = "http://api.school.example/kindergarten/resources/app/html/yey-grxx.html";
     public static String updatePasswordUrl = "http://api.school.example/kindergarten/resources/app/html/yey-updatepaw.html";
     public static String forgetPasswordUrl = "http://api.school.example/kindergarten/resources/app/html/yey-findpas.html";
     public static String siteUrl = "http://school.example";
     public static String teacherResourceListUrl = "http://api.school.example/kindergarten/resources/app/html/yey-resourcelist-techer.html";
     public static String playVideoUrl = "http://api.school.example/kindergarten/resources/app/html/yey-playVideo.html";
}
