/*
 * Maps each H_DIMEN_ name to a distinct int identifier through 353 public static final int fields,
 * with no methods and no mutable state. Taken together, the values form one unbroken run from
 * 2131296257 to 2131296609. Each ID is handed out in ascending string order of the field names,
 * not in numeric order of the number inside the name. The source does not list the fields in ID
 * order either, so a value cannot be inferred from its neighbours in the file. Each field is
 * initialised with a literal, so javac copies the value into any class that reads it, and an
 * edited value reaches those readers only after they are recompiled.
 */
package com.qx.pc;

/**
 * Dimension resource identifiers, as int constants, for the sizes in pixels that the app uses.
 */
public final class R$dimen {
    /**
     * Lowest ID in the run, since "H_DIMEN_0" sorts before every "H_DIMEN_1..." name ('0' is
     * character 48, '1' is 49).
     */
    public static final int H_DIMEN_0PX=2131296257;
    /**
     * Gets 2131296268 rather than 2131296258 because the ten names H_DIMEN_1000PX to
     * H_DIMEN_1009PX take 2131296258 to 2131296267 first. After the shared prefix "H_DIMEN_100",
     * those names continue with a digit (48 to 57), while this one continues with 'P' (80), and a
     * digit sorts lower.
     */
    public static final int H_DIMEN_100PX=2131296268;
   /**
    * Numerically adjacent sizes sit 11 IDs apart. For example, 2131296279 minus 2131296268 is 11,
    * because H_DIMEN_1010PX to H_DIMEN_1019PX fill 2131296269 to 2131296278 in between.
    */
   public static final int H_DIMEN_101PX=2131296279;
    public static final int H_DIMEN_102PX=2131296290;
    public static final int H_DIMEN_103PX=2131296301;
    public static final int H_DIMEN_104PX=2131296312;
   public static final int H_DIMEN_105PX=2131296323;
    public static final int H_DIMEN_106PX=2131296334;
    public static final int H_DIMEN_107PX=2131296345;
    public static final int H_DIMEN_108PX=2131296356;
    public static final int H_DIMEN_109PX=2131296367;
   /**
    * Comes right after H_DIMEN_109PX (2131296367) and H_DIMEN_1099PX (2131296366). After
    * "H_DIMEN_10" this name has 'P' where those have '9', and '9' sorts lower, so every
    * "H_DIMEN_10" name followed by a digit gets a smaller ID.
    */
   public static final int H_DIMEN_10PX=2131296368;
    /**
     * The only name here with a character after PX. H_DIMEN_10PX is a prefix of it, and a prefix
     * sorts first, so the two take 2131296368 and 2131296369 in that order. The next name in sort
     * order, H_DIMEN_1100PX, then takes 2131296370.
     */
    public static final int H_DIMEN_10PXF=2131296369;
    /**
     * Although declared after H_DIMEN_10PXF, the group H_DIMEN_1000PX to H_DIMEN_1009PX holds the
     * second to eleventh IDs of the run (2131296258 to 2131296267). Moving these lines has no
     * effect on any value, because only the literals decide what a name maps to.
     */
    public static final int H_DIMEN_1000PX=2131296258;
    public static final int H_DIMEN_1001PX=2131296259;
    public static final int H_DIMEN_1002PX=2131296260;
    public static final int H_DIMEN_1003PX=2131296261;
    public static final int H_DIMEN_1004PX=2131296262;
    public static final int H_DIMEN_1005PX=2131296263;
    public static final int H_DIMEN_1006PX=2131296264;
    public static final int H_DIMEN_1007PX=2131296265;
    public static final int H_DIMEN_1008PX=2131296266;
    public static final int H_DIMEN_1009PX=2131296267;
    public static final int H_DIMEN_1010PX=2131296269;
    public static final int H_DIMEN_1011PX=2131296270;
    public static final int H_DIMEN_1012PX=2131296271;
    public static final int H_DIMEN_1013PX=2131296272;
    public static final int H_DIMEN_1014PX=2131296273;
    public static final int H_DIMEN_1015PX=2131296274;
    public static final int H_DIMEN_1016PX=2131296275;
    public static final int H_DIMEN_1017PX=2131296276;
    public static final int H_DIMEN_1018PX=2131296277;
    public static final int H_DIMEN_1019PX=2131296278;
    public static final int H_DIMEN_1020PX=2131296280;
    public static final int H_DIMEN_1021PX=2131296281;
    public static final int H_DIMEN_1022PX=2131296282;
    public static final int H_DIMEN_1023PX=2131296283;
    public static final int H_DIMEN_1024PX=2131296284;
    public static final int H_DIMEN_1025PX=2131296285;
    public static final int H_DIMEN_1026PX=2131296286;
    public static final int H_DIMEN_1027PX=2131296287;
    public static final int H_DIMEN_1028PX=2131296288;
    public static final int H_DIMEN_1029PX=2131296289;
    public static final int H_DIMEN_1030PX=2131296291;
    public static final int H_DIMEN_1031PX=2131296292;
    public static final int H_DIMEN_1032PX=2131296293;
    public static final int H_DIMEN_1033PX=2131296294;
    public static final int H_DIMEN_1034PX=2131296295;
    public static final int H_DIMEN_1035PX=2131296296;
    public static final int H_DIMEN_1036PX=2131296297;
    public static final int H_DIMEN_1037PX=2131296298;
    public static final int H_DIMEN_1038PX=2131296299;
    public static final int H_DIMEN_1039PX=2131296300;
    public static final int H_DIMEN_1040PX=2131296302;
    public static final int H_DIMEN_1041PX=2131296303;
    public static final int H_DIMEN_1042PX=2131296304;
    public static final int H_DIMEN_1043PX=2131296305;
    public static final int H_DIMEN_1044PX=2131296306;
    public static final int H_DIMEN_1045PX=2131296307;
    public static final int H_DIMEN_1046PX=2131296308;
    public static final int H_DIMEN_1047PX=2131296309;
    public static final int H_DIMEN_1048PX=2131296310;
    public static final int H_DIMEN_1049PX=2131296311;
    public static final int H_DIMEN_1050PX=2131296313;
    public static final int H_DIMEN_1051PX=2131296314;
    public static final int H_DIMEN_1052PX=2131296315;
    public static final int H_DIMEN_1053PX=2131296316;
    public static final int H_DIMEN_1054PX=2131296317;
    public static final int H_DIMEN_1055PX=2131296318;
    public static final int H_DIMEN_1056PX=2131296319;
    public static final int H_DIMEN_1057PX=2131296320;
    public static final int H_DIMEN_1058PX=2131296321;
    public static final int H_DIMEN_1059PX=2131296322;
    public static final int H_DIMEN_1060PX=2131296324;
    public static final int H_DIMEN_1061PX=2131296325;
    public static final int H_DIMEN_1062PX=2131296326;
    public static final int H_DIMEN_1063PX=2131296327;
    public static final int H_DIMEN_1064PX=2131296328;
    public static final int H_DIMEN_1065PX=2131296329;
    public static final int H_DIMEN_1066PX=2131296330;
    public static final int H_DIMEN_1067PX=2131296331;
    public static final int H_DIMEN_1068PX=2131296332;
    public static final int H_DIMEN_1069PX=2131296333;
    public static final int H_DIMEN_1070PX=2131296335;
    public static final int H_DIMEN_1071PX=2131296336;
    public static final int H_DIMEN_1072PX=2131296337;
    public static final int H_DIMEN_1073PX=2131296338;
    public static final int H_DIMEN_1074PX=2131296339;
    public static final int H_DIMEN_1075PX=2131296340;
    public static final int H_DIMEN_1076PX=2131296341;
    public static final int H_DIMEN_1077PX=2131296342;
    public static final int H_DIMEN_1078PX=2131296343;
    public static final int H_DIMEN_1079PX=2131296344;
    /**
     * Shows the same pattern in the middle of the range. H_DIMEN_1080PX is 2131296346, one past
     * H_DIMEN_1079PX (2131296344) plus the slot 2131296345 that H_DIMEN_107PX takes between them.
     */
    public static final int H_DIMEN_1080PX=2131296346;
    public static final int H_DIMEN_1081PX=2131296347;
    public static final int H_DIMEN_1082PX=2131296348;
    public static final int H_DIMEN_1083PX=2131296349;
    public static final int H_DIMEN_1084PX=2131296350;
    public static final int H_DIMEN_1085PX=2131296351;
    public static final int H_DIMEN_1086PX=2131296352;
    public static final int H_DIMEN_1087PX=2131296353;
    public static final int H_DIMEN_1088PX=2131296354;
    public static final int H_DIMEN_1089PX=2131296355;
    public static final int H_DIMEN_1090PX=2131296357;
    public static final int H_DIMEN_1091PX=2131296358;
    public static final int H_DIMEN_1092PX=2131296359;
    public static final int H_DIMEN_1093PX=2131296360;
    public static final int H_DIMEN_1094PX=2131296361;
    public static final int H_DIMEN_1095PX=2131296362;
    public static final int H_DIMEN_1096PX=2131296363;
    public static final int H_DIMEN_1097PX=2131296364;
    public static final int H_DIMEN_1098PX=2131296365;
    public static final int H_DIMEN_1099PX=2131296366;
    /**
     * Declared before H_DIMEN_1100PX but numbered after the whole 1100 to 1109 group (2131296370
     * to 2131296379). As with every three-digit size from 100 to 129 here, the short name follows
     * its ten four-digit relatives.
     */
    public static final int H_DIMEN_110PX=2131296380;
    public static final int H_DIMEN_1100PX=2131296370;
    public static final int H_DIMEN_1101PX=2131296371;
    public static final int H_DIMEN_1102PX=2131296372;
    public static final int H_DIMEN_1103PX=2131296373;
    public static final int H_DIMEN_1104PX=2131296374;
    public static final int H_DIMEN_1105PX=2131296375;
    public static final int H_DIMEN_1106PX=2131296376;
    public static final int H_DIMEN_1107PX=2131296377;
    public static final int H_DIMEN_1108PX=2131296378;
    public static final int H_DIMEN_1109PX=2131296379;
    /**
     * 2131296391 is 11 above H_DIMEN_110PX (2131296380). The ten values from 2131296381 to
     * 2131296390 belong to H_DIMEN_1110PX to H_DIMEN_1119PX.
     */
    public static final int H_DIMEN_111PX=2131296391;
    public static final int H_DIMEN_1110PX=2131296381;
    public static final int H_DIMEN_1111PX=2131296382;
    public static final int H_DIMEN_1112PX=2131296383;
    public static final int H_DIMEN_1113PX=2131296384;
    public static final int H_DIMEN_1114PX=2131296385;
    public static final int H_DIMEN_1115PX=2131296386;
    public static final int H_DIMEN_1116PX=2131296387;
    public static final int H_DIMEN_1117PX=2131296388;
    public static final int H_DIMEN_1118PX=2131296389;
    public static final int H_DIMEN_1119PX=2131296390;
    public static final int H_DIMEN_112PX=2131296402;
    public static final int H_DIMEN_1120PX=2131296392;
    public static final int H_DIMEN_1121PX=2131296393;
    public static final int H_DIMEN_1122PX=2131296394;
    public static final int H_DIMEN_1123PX=2131296395;
    public static final int H_DIMEN_1124PX=2131296396;
    public static final int H_DIMEN_1125PX=2131296397;
    public static final int H_DIMEN_1126PX=2131296398;
    public static final int H_DIMEN_1127PX=2131296399;
    public static final int H_DIMEN_1128PX=2131296400;
    public static final int H_DIMEN_1129PX=2131296401;
    public static final int H_DIMEN_113PX=2131296413;
    public static final int H_DIMEN_1130PX=2131296403;
    public static final int H_DIMEN_1131PX=2131296404;
    public static final int H_DIMEN_1132PX=2131296405;
    public static final int H_DIMEN_1133PX=2131296406;
    public static final int H_DIMEN_1134PX=2131296407;
    public static final int H_DIMEN_1135PX=2131296408;
    public static final int H_DIMEN_1136PX=2131296409;
    public static final int H_DIMEN_1137PX=2131296410;
    public static final int H_DIMEN_1138PX=2131296411;
    public static final int H_DIMEN_1139PX=2131296412;
    public static final int H_DIMEN_114PX=2131296424;
    public static final int H_DIMEN_1140PX=2131296414;
    public static final int H_DIMEN_1141PX=2131296415;
    public static final int H_DIMEN_1142PX=2131296416;
    public static final int H_DIMEN_1143PX=2131296417;
    public static final int H_DIMEN_1144PX=2131296418;
    public static final int H_DIMEN_1145PX=2131296419;
    public static final int H_DIMEN_1146PX=2131296420;
    public static final int H_DIMEN_1147PX=2131296421;
    public static final int H_DIMEN_1148PX=2131296422;
    public static final int H_DIMEN_1149PX=2131296423;
    /**
     * Worked check of the rule: "H_DIMEN_115PX" sorts after "H_DIMEN_1159PX" because 'P' beats '9'
     * at the fourth character after the prefix. So 2131296435 is one above H_DIMEN_1159PX
     * (2131296434).
     */
    public static final int H_DIMEN_115PX=2131296435;
    public static final int H_DIMEN_1150PX=2131296425;
    public static final int H_DIMEN_1151PX=2131296426;
    public static final int H_DIMEN_1152PX=2131296427;
    public static final int H_DIMEN_1153PX=2131296428;
    public static final int H_DIMEN_1154PX=2131296429;
    public static final int H_DIMEN_1155PX=2131296430;
    public static final int H_DIMEN_1156PX=2131296431;
    public static final int H_DIMEN_1157PX=2131296432;
    public static final int H_DIMEN_1158PX=2131296433;
    public static final int H_DIMEN_1159PX=2131296434;
    public static final int H_DIMEN_116PX=2131296446;
    public static final int H_DIMEN_1160PX=2131296436;
    public static final int H_DIMEN_1161PX=2131296437;
    public static final int H_DIMEN_1162PX=2131296438;
    public static final int H_DIMEN_1163PX=2131296439;
    public static final int H_DIMEN_1164PX=2131296440;
    public static final int H_DIMEN_1165PX=2131296441;
    public static final int H_DIMEN_1166PX=2131296442;
    public static final int H_DIMEN_1167PX=2131296443;
    public static final int H_DIMEN_1168PX=2131296444;
    public static final int H_DIMEN_1169PX=2131296445;
    public static final int H_DIMEN_117PX=2131296457;
    public static final int H_DIMEN_1170PX=2131296447;
    public static final int H_DIMEN_1171PX=2131296448;
    public static final int H_DIMEN_1172PX=2131296449;
    public static final int H_DIMEN_1173PX=2131296450;
    public static final int H_DIMEN_1174PX=2131296451;
    public static final int H_DIMEN_1175PX=2131296452;
    public static final int H_DIMEN_1176PX=2131296453;
    public static final int H_DIMEN_1177PX=2131296454;
    public static final int H_DIMEN_1178PX=2131296455;
    public static final int H_DIMEN_1179PX=2131296456;
    /**
     * H_DIMEN_118PX (2131296468) sits in the ID sequence between H_DIMEN_1189PX (2131296467) and
     * H_DIMEN_1190PX (2131296469), even though it is declared ahead of the 1180 group.
     */
    public static final int H_DIMEN_118PX=2131296468;
    public static final int H_DIMEN_1180PX=2131296458;
    public static final int H_DIMEN_1181PX=2131296459;
    public static final int H_DIMEN_1182PX=2131296460;
    public static final int H_DIMEN_1183PX=2131296461;
    public static final int H_DIMEN_1184PX=2131296462;
    public static final int H_DIMEN_1185PX=2131296463;
    public static final int H_DIMEN_1186PX=2131296464;
    public static final int H_DIMEN_1187PX=2131296465;
    public static final int H_DIMEN_1188PX=2131296466;
    public static final int H_DIMEN_1189PX=2131296467;
    /**
     * From here to the end of the class, the declaration order matches sort order. Each field's
     * value is therefore exactly one more than the field declared just above it, starting at
     * 2131296469.
     */
    public static final int H_DIMEN_1190PX=2131296469;
    public static final int H_DIMEN_1191PX=2131296470;
    public static final int H_DIMEN_1192PX=2131296471;
    public static final int H_DIMEN_1193PX=2131296472;
    public static final int H_DIMEN_1194PX=2131296473;
    public static final int H_DIMEN_1195PX=2131296474;
    public static final int H_DIMEN_1196PX=2131296475;
    public static final int H_DIMEN_1197PX=2131296476;
    public static final int H_DIMEN_1198PX=2131296477;
    public static final int H_DIMEN_1199PX=2131296478;
   /**
    * Follows H_DIMEN_1199PX (2131296478) for the same 'P'-after-digit reason, and closes the block
    * of names that begin "H_DIMEN_119".
    */
   public static final int H_DIMEN_119PX=2131296479;
    /**
     * Two-digit sizes fall between hundreds blocks. "H_DIMEN_11P" sorts after every "H_DIMEN_11"
     * name followed by a digit but before "H_DIMEN_12", which gives 2131296480, between
     * H_DIMEN_119PX (2131296479) and H_DIMEN_1200PX (2131296481).
     */
    public static final int H_DIMEN_11PX=2131296480;
    public static final int H_DIMEN_1200PX=2131296481;
    public static final int H_DIMEN_1201PX=2131296482;
    public static final int H_DIMEN_1202PX=2131296483;
    public static final int H_DIMEN_1203PX=2131296484;
    public static final int H_DIMEN_1204PX=2131296485;
    public static final int H_DIMEN_1205PX=2131296486;
    public static final int H_DIMEN_1206PX=2131296487;
    public static final int H_DIMEN_1207PX=2131296488;
    public static final int H_DIMEN_1208PX=2131296489;
    public static final int H_DIMEN_1209PX=2131296490;
    /**
     * 2131296491 follows H_DIMEN_1209PX (2131296490) and precedes H_DIMEN_1210PX (2131296492),
     * which again places one three-digit size after its ten four-digit relatives.
     */
    public static final int H_DIMEN_120PX=2131296491;
    public static final int H_DIMEN_1210PX=2131296492;
    public static final int H_DIMEN_1211PX=2131296493;
    public static final int H_DIMEN_1212PX=2131296494;
    public static final int H_DIMEN_1213PX=2131296495;
    public static final int H_DIMEN_1214PX=2131296496;
    public static final int H_DIMEN_1215PX=2131296497;
    public static final int H_DIMEN_1216PX=2131296498;
    public static final int H_DIMEN_1217PX=2131296499;
    public static final int H_DIMEN_1218PX=2131296500;
    public static final int H_DIMEN_1219PX=2131296501;
    public static final int H_DIMEN_121PX=2131296502;
    public static final int H_DIMEN_1220PX=2131296503;
    public static final int H_DIMEN_1221PX=2131296504;
    public static final int H_DIMEN_1222PX=2131296505;
    public static final int H_DIMEN_1223PX=2131296506;
    public static final int H_DIMEN_1224PX=2131296507;
    public static final int H_DIMEN_1225PX=2131296508;
    public static final int H_DIMEN_1226PX=2131296509;
    public static final int H_DIMEN_1227PX=2131296510;
    public static final int H_DIMEN_1228PX=2131296511;
    public static final int H_DIMEN_1229PX=2131296512;
    /**
     * From 2131296491 at H_DIMEN_120PX to 2131296513 here is two steps of 11, matching the two
     * intervening groups of ten plus H_DIMEN_121PX.
     */
    public static final int H_DIMEN_122PX=2131296513;
    public static final int H_DIMEN_1230PX=2131296514;
    public static final int H_DIMEN_1231PX=2131296515;
    public static final int H_DIMEN_1232PX=2131296516;
    public static final int H_DIMEN_1233PX=2131296517;
    public static final int H_DIMEN_1234PX=2131296518;
    public static final int H_DIMEN_1235PX=2131296519;
    public static final int H_DIMEN_1236PX=2131296520;
    public static final int H_DIMEN_1237PX=2131296521;
    public static final int H_DIMEN_1238PX=2131296522;
    public static final int H_DIMEN_1239PX=2131296523;
    public static final int H_DIMEN_123PX=2131296524;
    public static final int H_DIMEN_1240PX=2131296525;
    public static final int H_DIMEN_1241PX=2131296526;
    public static final int H_DIMEN_1242PX=2131296527;
    public static final int H_DIMEN_1243PX=2131296528;
    public static final int H_DIMEN_1244PX=2131296529;
   public static final int H_DIMEN_1245PX=2131296530;
    public static final int H_DIMEN_1246PX=2131296531;
    public static final int H_DIMEN_1247PX=2131296532;
    public static final int H_DIMEN_1248PX=2131296533;
    public static final int H_DIMEN_1249PX=2131296534;
    public static final int H_DIMEN_124PX=2131296535;
    public static final int H_DIMEN_1250PX=2131296536;
    public static final int H_DIMEN_1251PX=2131296537;
    public static final int H_DIMEN_1252PX=2131296538;
    public static final int H_DIMEN_1253PX=2131296539;
    public static final int H_DIMEN_1254PX=2131296540;
    public static final int H_DIMEN_1255PX=2131296541;
    public static final int H_DIMEN_1256PX=2131296542;
    public static final int H_DIMEN_1257PX=2131296543;
    public static final int H_DIMEN_1258PX=2131296544;
    public static final int H_DIMEN_1259PX=2131296545;
    public static final int H_DIMEN_125PX=2131296546;
    public static final int H_DIMEN_1260PX=2131296547;
    public static final int H_DIMEN_1261PX=2131296548;
    public static final int H_DIMEN_1262PX=2131296549;
    public static final int H_DIMEN_1263PX=2131296550;
    public static final int H_DIMEN_1264PX=2131296551;
    public static final int H_DIMEN_1265PX=2131296552;
    public static final int H_DIMEN_1266PX=2131296553;
    public static final int H_DIMEN_1267PX=2131296554;
    public static final int H_DIMEN_1268PX=2131296555;
    public static final int H_DIMEN_1269PX=2131296556;
    /**
     * Within the 1200s, each "H_DIMEN_12N" name is followed immediately by "H_DIMEN_12N0PX". Here
     * 2131296557 is followed by H_DIMEN_1270PX at 2131296558.
     */
    public static final int H_DIMEN_126PX=2131296557;
    public static final int H_DIMEN_1270PX=2131296558;
    public static final int H_DIMEN_1271PX=2131296559;
    public static final int H_DIMEN_1272PX=2131296560;
    public static final int H_DIMEN_1273PX=2131296561;
    public static final int H_DIMEN_1274PX=2131296562;
    public static final int H_DIMEN_1275PX=2131296563;
    public static final int H_DIMEN_1276PX=2131296564;
    public static final int H_DIMEN_1277PX=2131296565;
    public static final int H_DIMEN_1278PX=2131296566;
    public static final int H_DIMEN_1279PX=2131296567;
    public static final int H_DIMEN_127PX=2131296568;
    public static final int H_DIMEN_1280PX=2131296569;
    public static final int H_DIMEN_1281PX=2131296570;
    public static final int H_DIMEN_1282PX=2131296571;
    public static final int H_DIMEN_1283PX=2131296572;
    public static final int H_DIMEN_1284PX=2131296573;
    public static final int H_DIMEN_1285PX=2131296574;
    public static final int H_DIMEN_1286PX=2131296575;
    public static final int H_DIMEN_1287PX=2131296576;
    public static final int H_DIMEN_1288PX=2131296577;
    public static final int H_DIMEN_1289PX=2131296578;
    /**
     * Comes after every "H_DIMEN_128" name that continues with a digit, so it is one above
     * H_DIMEN_1289PX (2131296578).
     */
    public static final int H_DIMEN_128PX=2131296579;
    public static final int H_DIMEN_1290PX=2131296580;
    public static final int H_DIMEN_1291PX=2131296581;
    public static final int H_DIMEN_1292PX=2131296582;
    public static final int H_DIMEN_1293PX=2131296583;
    public static final int H_DIMEN_1294PX=2131296584;
    public static final int H_DIMEN_1295PX=2131296585;
    public static final int H_DIMEN_1296PX=2131296586;
    public static final int H_DIMEN_1297PX=2131296587;
    public static final int H_DIMEN_1298PX=2131296588;
    public static final int H_DIMEN_1299PX=2131296589;
    public static final int H_DIMEN_129PX=2131296590;
    /**
     * Between H_DIMEN_129PX (2131296590) and H_DIMEN_1300PX (2131296592). "H_DIMEN_12P" sorts
     * after all "H_DIMEN_12" names followed by a digit, and before every "H_DIMEN_13" name.
     */
    public static final int H_DIMEN_12PX=2131296591;
    /**
     * Opens the names that begin "H_DIMEN_13". In the same way that H_DIMEN_1200PX followed
     * H_DIMEN_11PX, it takes the ID just above the two-digit size before it.
     */
    public static final int H_DIMEN_1300PX=2131296592;
    public static final int H_DIMEN_1301PX=2131296593;
    public static final int H_DIMEN_1302PX=2131296594;
    public static final int H_DIMEN_1303PX=2131296595;
    public static final int H_DIMEN_1304PX=2131296596;
    public static final int H_DIMEN_1305PX=2131296597;
    public static final int H_DIMEN_1306PX=2131296598;
   public static final int H_DIMEN_1307PX=2131296599;
   public static final int H_DIMEN_1308PX=2131296600;
   public static final int H_DIMEN_1309PX=2131296601;
   /**
    * One above H_DIMEN_1309PX (2131296601). The ten names H_DIMEN_1300PX to H_DIMEN_1309PX fill
    * 2131296592 to 2131296601 before it.
    */
   public static final int H_DIMEN_130PX=2131296602;
   /**
    * H_DIMEN_1310PX (2131296603) resumes the four-digit run right after H_DIMEN_130PX, following
    * the same group-then-short-name cycle seen from H_DIMEN_1000PX onward.
    */
   public static final int H_DIMEN_1310PX=2131296603;
   public static final int H_DIMEN_1311PX=2131296604;
   public static final int H_DIMEN_1312PX=2131296605;
   public static final int H_DIMEN_1313PX=2131296606;
   public static final int H_DIMEN_1314PX=2131296607;
   public static final int H_DIMEN_1315PX=2131296608;
   /**
    * Highest ID in the class. 2131296609 equals 2131296257 plus 352, so the 353 values are all
    * distinct and leave no holes. That also means any of these constants can appear together as
    * case labels in one switch statement, and every value is positive and fits in an int.
    */
   public static final int H_DIMEN_1316PX=2131296609;
}
