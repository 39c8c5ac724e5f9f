/*
 * Gathers every HTTP endpoint string the app uses into one place, and none of these fields sends a
 * request. Most values are plain literals. Others join a shared prefix (APP_BASE_URL, BASE_URL or
 * ChannelConfig.LUCK_DRAW_URL) to a relative path, and that path has no leading slash, so each
 * prefix has to end in one. Fields that are static final and hold a literal or a constant
 * expression are compile-time constants, so their text is copied into every class that reads them,
 * and changing one means recompiling those readers. The few fields without final are read through
 * the field each time, and any code can reassign them, which changes what every later reader gets.
 */
package com.ixnevex.cloud.webtv.yunshang.base;

import com.ixnevex.cloud.webtv.yunshang.config.ChannelConfig;

/**
 * Declares only static fields and no constructor, so an instance would carry no state, and
 * everything is meant to be reached through the class name.
 */
public class Url {
    /**
     * 活动相关
     */
    public static final String ACTIVITY_ADD_COMMENT = "http://actapi.media-portal.example/comment/add";
    /**
     * The ACTIVITY_ group is written as full literals on one host instead of being built from a
     * shared prefix, so moving that host means editing each of these strings one by one.
     */
    public static final String ACTIVITY_ALBUM = "http://actapi.media-portal.example/act/album";
    public static final String ACTIVITY_CLICK = "http://actapi.media-portal.example/act/click";
    public static final String ACTIVITY_COLLECTION = "http://actapi.media-portal.example/act/collection";
    public static final String ACTIVITY_COLLECTIONLIST = "http://actapi.media-portal.example/act/collectionList";
    public static final String ACTIVITY_COMMENT_LIST = "http://actapi.media-portal.example/comment/listByAct";
    public static final String ACTIVITY_DETAILS = "http://actapi.media-portal.example/act/actDetails";
    /**
     * Two different routes under the player/ path: isSign here checks sign-up status, while
     * ACTIVITY_SIGN below does the joining, per their names and paths.
     */
    public static final String ACTIVITY_IS_SIGN = "http://actapi.media-portal.example/player/isSign";
    public static final String ACTIVITY_LIST = "http://actapi.media-portal.example/act/listBySite";
    public static final String ACTIVITY_PLAYER_DETAIL = "http://actapi.media-portal.example/player/details";
    public static final String ACTIVITY_PLAYER_LIST = "http://actapi.media-portal.example/player/listByVote";
    /**
     * Differs from ACTIVITY_PLAYER_LIST only in its last path segment (list versus listByVote), so
     * the choice between them picks which server route orders the players.
     */
    public static final String ACTIVITY_PLAYER_LIST_BY_TIME = "http://actapi.media-portal.example/player/list";
    public static final String ACTIVITY_PLAYER_SEARCH = "http://actapi.media-portal.example/player/search";
    public static final String ACTIVITY_SIGN = "http://actapi.media-portal.example/player/joinAct";
    /**
     * A separate route from ACTIVITY_SIGN (joinActEncrypt versus joinAct), so switching a caller
     * between the two changes which server endpoint handles the request, not just a parameter.
     */
    public static final String ACTIVITY_SIGN_ENCRYPTION = "http://actapi.media-portal.example/player/joinActEncrypt";
    public static final String ACTIVITY_SING_LIST = "http://actapi.media-portal.example/act/userList";
    public static final String ACTIVITY_TOKEN = "http://actapi.media-portal.example/media/token";
    public static final String ACTIVITY_VIEW = "http://actapi.media-portal.example/act/playerView";
    public static final String ACTIVITY_VOTE = "http://actapi.media-portal.example/vote/add";
    /**
     * Pairs with ACTIVITY_VOTE the way the sign-up pair does: addVoteEncrypt and add are distinct
     * paths under vote/, and GET_NEW_VOTE further down is a third vote path (extraAddVote) on the
     * same host.
     */
    public static final String ACTIVITY_VOTE_ENCRYPTION = "http://actapi.media-portal.example/vote/addVoteEncrypt";
    /**
     * Private, so other classes reach this prefix only through the public constants built from it.
     * It ends in a slash, so each suffix joined to it starts without one: APP_BASE_URL +
     * "user/newLogin" ends in "App_Config/user/newLogin", with exactly one separator.
     */
    private static final String APP_BASE_URL = "http://conf.media-portal.example/App_Config/";
    public static final String ADD_ATTENTION = "http://livenewsapi.media-portal.example/attention/add";//关注
    /**
     * The path ends in addEncrypt, matching other encrypted submit routes such as GET_MEETING_ADD
     * and GET_TELETEXT_VOTE.
     */
    public static final String ADD_SCOOP = "http://livenewsapi.media-portal.example/broke/addEncrypt";//加密提交爆料
    /**
     * Ends in an .html page rather than an API path like its neighbours, and is a full literal not
     * tied to BASE_URL or APP_BASE_URL.
     */
    public static final String AGREEMENT_URL = "http://testlivenewsapi.media-portal.example/agreeIndex.html";
    /**
     * A public prefix ending in a slash. GET_COMMENT_LIST, GET_INTERACTIVE_LIST, GET_ORDER_INFO,
     * GET_ROOM_BY_ID, ROOM_CLICK and SEND_MESSAGE are built from it, and because the join is a
     * constant expression, each resulting string is fixed at compile time.
     */
    public static final String BASE_URL = "http://conf.media-portal.example/Live_Interactive/";//url基准
    /**
     * Ends in unSubscribe on the same attention/ path as ADD_ATTENTION, so adding and cancelling
     * differ only in the last segment.
     */
    public static final String CANCEL_ATTENTION = "http://livenewsapi.media-portal.example/attention/unSubscribe";//取消关注
    /**
     * 用户相关
     */
    public static final String CODE_USER_LOGIN = APP_BASE_URL + "user/newCaptchaLogin"; // 验证码登录

    /**
     * Has no trailing slash, unlike the two base prefixes, so any code that appends a path to it
     * must add its own separator.
     */
    public static final String COUPON_URL = "http://couponapi.media-portal.example/api";
    public static final String GET_ADV = APP_BASE_URL + "news/newsAdv";//新闻详情广告
    public static final String GET_ADV_COUNT = APP_BASE_URL + "news/AdvCount";//广告点击量统计
    public static final String GET_ALL_COMMENTS = APP_BASE_URL + "news/comments";// 全部评论列表
    /**
     * GET_APP_CONFIG and GET_APP_CONFIG_NEW are two separate paths under appConfig/, and the older
     * path keeps its spelling exactly as the server route expects it.
     */
    public static final String GET_APP_CONFIG = APP_BASE_URL + "appConfig/getAppCinfig";
    public static final String GET_APP_CONFIG_NEW = APP_BASE_URL + "appConfig/getAppConfigNew";
    /**
     * Lists attention entries under sceneList, while ADD_ATTENTION and CANCEL_ATTENTION change
     * them on the same attention/ path.
     */
    public static final String GET_ATTENTION = "http://livenewsapi.media-portal.example/attention/sceneList";//话题关注列表
    public static final String GET_BESTONE_CALSSTYPE = APP_BASE_URL + "phone/typeList";//最美直播类型
    public static final String GET_BESTONE_SEARCH = APP_BASE_URL + "phone/search";//最美直播搜索
    public static final String GET_BESTONE_TYPELIST = APP_BASE_URL + "phone/listByType";//根据类型获取最美列表
    /**
     * This group of NewsControl literals sits on the same host as the two base prefixes but is
     * spelled out in full rather than joined to either prefix.
     */
    public static final String GET_CATCH_NEWS = "http://conf.media-portal.example/NewsControl/recommendNews/newsDetail";//推荐新闻详情
    public static final String GET_CATCH_NEWS_COUNT = "http://conf.media-portal.example/NewsControl/recommendNews/onClick";// 推荐新闻点击统计
    public static final String GET_CHANGE_INFO = APP_BASE_URL + "user/editUserInfo"; //修改用户信息
    public static final String GET_CITY = APP_BASE_URL + "menuGroup/city";//城市请求
    /**
     * Shares the comment "评论列表" with GET_COMMENT_LIST on the next line, but the two differ in both
     * prefix and path, so picking one decides which server answers.
     */
    public static final String GET_COMMENT = "http://conf.media-portal.example/NewsControl/comment/list";// 评论列表
    public static final String GET_COMMENT_LIST = BASE_URL + "comment/getComment";// 评论列表
    /**
     * Joined to APP_BASE_URL like the other user/ routes, so its full string is fixed at compile
     * time and copied into every reader.
     */
    public static final String GET_COMPARE_TOKEN = APP_BASE_URL + "user/decodeUserInfo";// 解析token
    public static final String GET_DETAIL_ADV = APP_BASE_URL + "adv/getBanerAdv";// 详情页广告
    public static final String GET_GATHER_NEWS = APP_BASE_URL + "app/polNews";// 采编新闻列表

    public static final String GET_GENERAL_NEWS_DETAIL = APP_BASE_URL + "news/commonNews"; //普通新闻详情
    public static final String GET_HEAD_ICON = APP_BASE_URL + "user/uploadHead"; //上传头像
    public static final String GET_HOME = APP_BASE_URL + "app/home";// 首页中间部分
    public static final String GET_HOME_ADV = APP_BASE_URL + "adv/getHomeAdv";// 首页广告
    public static final String GET_HOME_NEWS = APP_BASE_URL + "app/homeNews";// 获取首页采编新闻
    /**
     * Joined to BASE_URL rather than APP_BASE_URL, which puts it under the Live_Interactive prefix
     * with the other room/ routes.
     */
    public static final String GET_INTERACTIVE_LIST = BASE_URL + "room/getRoomBySite";//互动直播间列表
    //判断是否为志愿者
    public static final String GET_IS_VOLUNTEER = "http://civilizedapi.media-portal.example/vol/isVol";
    public static final String GET_LIFE_DETAILS = APP_BASE_URL + "news/shopNewsDetail";//生活号文章详情页
    public static final String GET_LIFE_NEWS = APP_BASE_URL + "app/lifeNews";//生活新闻列表
    public static final String GET_LIFE_TOP = APP_BASE_URL + "app/lifeTop";//生活栏目头部
    public static final String GET_LIST_ADV = APP_BASE_URL + "adv/getListAdv";//新闻列表广告
    public static final String GET_LIVES_LIST = APP_BASE_URL + "live/liveList";// 直播文章列表
    /**
     * Holds exactly the same string as GET_PROGRAM_LIST, so both names reach one endpoint, and
     * editing one of them leaves the other unchanged.
     */
    public static final String GET_MEDIA_LIST = "http://livenewsapi.media-portal.example/media/list";
    /**
     * The meeting routes use the path segment "metting", which must match the server route exactly
     * as written.
     */
    public static final String GET_MEETING_ADD = "http://livenewsapi.media-portal.example/metting/addEncrypt";
    public static final String GET_MEETING_ROOM_LIST = "http://livenewsapi.media-portal.example/metting/list";
    public static final String GET_MEETTING_ROOM = "http://livenewsapi.media-portal.example/metting/street";
    public static final String GET_MENU_LIST = APP_BASE_URL + "menuSec/getMenuSecList";//三级页面
    public static final String GET_MESSAGE_LIST = APP_BASE_URL + "message/list";//系统消息列表
    public static final String GET_MODIFY_PWD = APP_BASE_URL + "user/newChangePassword"; // 修改密码
    public static final String GET_MY_ATTENTION = "http://livenewsapi.media-portal.example/broke/attentionList";//我关注的爆料
    public static final String GET_MY_SCOOP = "http://livenewsapi.media-portal.example/broke/userList";//我的爆料
    /**
     * A different path (adv/advClick) from GET_ADV_COUNT (news/AdvCount). Both count advertisement
     * clicks according to their comments, so each caller's choice decides which route is hit.
     */
    public static final String GET_NEWADV_COUNT = APP_BASE_URL + "adv/advClick";//广告点击量统计
    public static final String GET_NEWLIVE_LIST = APP_BASE_URL + "live/listByType";// 直播文章列表
    public static final String GET_NEWS_COLLECTION = APP_BASE_URL + "app/CollectNews";//新闻收藏
    /**
     * 新闻内容相关
     */
    public static final String GET_NEWS_DETAIL_COUNT = APP_BASE_URL + "news/NewsCount";// 新闻点击量统计
    /**
     * Returns the full set of sections. GET_TOWN_LIST and GET_TOWN_TOP below narrow this to
     * subsections and top items.
     */
    public static final String GET_NEWS_SECTIONS = APP_BASE_URL + "app/allSections";// 获取所有的模块
    public static final String GET_NEW_SHARE_URL = APP_BASE_URL + "share/shareUrlNew";// 新分享接口
    /**
     * Lives on the activity host, not under APP_BASE_URL, even though its name follows the GET_
     * pattern of the APP_BASE_URL group.
     */
    public static final String GET_NEW_VOTE = "http://actapi.media-portal.example/vote/extraAddVote";// 额外投票接口
    public static final String GET_ORDER_INFO = BASE_URL + "alipay/orderInfo";//订单获取
    public static final String GET_ORG_VOLUNTEER_LIST = "http://civilizedapi.media-portal.example/vol/volByOrg";
    public static final String GET_PHOTO_NEWS_DETAIL = APP_BASE_URL + "news/imageNews";// 图文新闻详情
    public static final String GET_POLITICIAN_LEADER_LIST = APP_BASE_URL + "gov/leader";//领导信息
    public static final String GET_POLITICIAN_LEADER_RECORD = APP_BASE_URL + "gov/resume";//领导资料
    public static final String GET_POLITICIAN_LIST = APP_BASE_URL + "gov/list";//领导班子、部门
    //文明实践相关
    public static final String GET_PRACTICE_ACT_COMMENT_LIST = "http://civilizedapi.media-portal.example/comment/list";//文明-文明家园的活动评论
    /**
     * Like every other civilized-practice constant, this is a full literal, so a change of host
     * has to be made in each of them.
     */
    public static final String GET_PRACTICE_ACT_DETAIL = "http://civilizedapi.media-portal.example/act/detail";
    public static final String GET_PRACTICE_ACT_LIST = "http://civilizedapi.media-portal.example/act/listBySite";//文明-文明家园的活动列表
    public static final String GET_PRACTICE_ACT_NOT_CHECK_LIST = "http://civilizedapi.media-portal.example/act/notCheckList";
    //获取文明志愿统计数据
    public static final String GET_PRACTICE_COUNT = "http://civilizedapi.media-portal.example/vol/statistical";
    /**
     * Served under ins/detail, while GET_PRACTICE_NEW_HOME below reads home columns from
     * ins/homeTemp on the same host.
     */
    public static final String GET_PRACTICE_HOME = "http://civilizedapi.media-portal.example/ins/detail";
    public static final String GET_PRACTICE_MY_PUBLIC_ORDER = "http://civilizedapi.media-portal.example/order/listByMass";
    //文明-积分兑换-积分兑换记录（兑换成功订单和兑过的积分数量）
    public static final String GET_PRACTICE_MY_SHOPPING_LIST = "http://civilizedapi.media-portal.example/shop/excList";
    //文明-我的-志愿者订单
    public static final String GET_PRACTICE_MY_VOLUNTEER_ORDER = "http://civilizedapi.media-portal.example/order/list";
//获取文明实践首页栏目
    public static final String GET_PRACTICE_NEW_HOME = "http://civilizedapi.media-portal.example/ins/homeTemp";
    //文明-我的志愿者订单分类-订单类型列表
    public static final String GET_PRACTICE_ORDER_TYPE = "http://civilizedapi.media-portal.example/order/typeList";
    //文明-积分兑换-积分账单
    public static final String GET_PRACTICE_SCORE_BILL = "http://civilizedapi.media-portal.example/vol/scoreList";
    //文明-志愿服务-个人积分-我参与的活动记录
    public static final String GET_PRACTICE_SCORE_MY_ACT = "http://civilizedapi.media-portal.example/act/listByVol";
    //文明-志愿服务-个人积分-乡镇（街道）-积分排名
    public static final String GET_PRACTICE_SCORE_ORG_RANK = "http://civilizedapi.media-portal.example/vol/orgRank";
    //文明-志愿服务-个人积分-积分排行
    public static final String GET_PRACTICE_SCORE_PERSONAL_RANK = "http://civilizedapi.media-portal.example/vol/listByScore";
    //文明-公益活动-所有课程接口
    public static final String GET_PRACTICE_SCORE_PUBLIC_ACT = "http://civilizedapi.media-portal.example/act/listByMass";
    //积分排行排行榜首页接口
    public static final String GET_PRACTICE_SCORE_RANK_HOME = "http://civilizedapi.media-portal.example/vol/volRank";
    //文明-积分兑换-商品详情
    public static final String GET_PRACTICE_SCORE_SHOPPING_DETAIL = "http://civilizedapi.media-portal.example/shop/details";
    //获取所有的兑换物
    public static final String GET_PRACTICE_SCORE_SHOPPING_LIST = "http://civilizedapi.media-portal.example/shop/list";
    //积分审核类型
    public static final String GET_PRACTICE_SCORE_TYPE = "http://civilizedapi.media-portal.example/vol/checkType";
    //文明-志愿服务-街道列表-街道/文明机构下活动接口
    public static final String GET_PRACTICE_STREET_ACT_LIST = "http://civilizedapi.media-portal.example/act/list";
    //文明-志愿团队-活动相关-所属志愿组织的活动列表
    public static final String GET_PRACTICE_TEAM_ACT_LIST = "http://civilizedapi.media-portal.example/act/listByOrg";
    //文明-志愿团队-志愿组织相关
    public static final String GET_PRACTICE_TEAM_DETAIL = "http://civilizedapi.media-portal.example/org/details";
    /**
     * The team routes live under org/, while the single-volunteer routes such as
     * GET_PRACTICE_VOLUNTEER_DETAIL live under vol/.
     */
    public static final String GET_PRACTICE_TEAM_LIST = "http://civilizedapi.media-portal.example/org/listBySite";
    //获取志愿者团队标签
    public static final String GET_PRACTICE_TEAM_TAG = "http://civilizedapi.media-portal.example/org/tags";
    public static final String GET_PRACTICE_VOLUNTEER_DETAIL = "http://civilizedapi.media-portal.example/vol/details";
    public static final String GET_PROGRAM_CLICK = "http://livenewsapi.media-portal.example/media/click";
    public static final String GET_PROGRAM_DETAIL = "http://livenewsapi.media-portal.example/media/details";
    /**
     * The encrypted counterpart of GET_PROGRAM_DETAIL, reached by the detailsEncrypt path instead
     * of details.
     */
    public static final String GET_PROGRAM_DETAIL_ENCRYPT = "http://livenewsapi.media-portal.example/media/detailsEncrypt";
    public static final String GET_PROGRAM_LIST = "http://livenewsapi.media-portal.example/media/list";//节目列表
    /**
     * Sits on the same media/ path as the program list and detail routes; it ends in playback.
     */
    public static final String GET_PROGRAM_PLAYPATH = "http://livenewsapi.media-portal.example/media/playback";
    public static final String GET_PRRACTICE_VOLUNTEER_SEARCH = "http://civilizedapi.media-portal.example/vol/search";
    public static final String GET_QCY_LIST = "http://livenewsapi.media-portal.example/media/qcyList";
    /**
     * GET_RECOMMEND_VIDEO, GET_SMALL_VIDEO_LIST and GET_SMALL_VIDEO_OTHER differ only in their
     * final recommendNews/ segment (newNews, randomBySection, listBySection).
     */
    public static final String GET_RECOMMEND_VIDEO = "http://conf.media-portal.example/NewsControl/recommendNews/newNews";// 推荐视频列表
    public static final String GET_ROOM_BY_ID = BASE_URL + "room/getRoom";//根据ID获取直播间
    public static final String GET_SCOOP = "http://livenewsapi.media-portal.example/plate/list";//爆料列表
    public static final String GET_SCOOP_DETAIL = "http://livenewsapi.media-portal.example/broke/detail";//爆料详情
    public static final String GET_SCOOP_LIST = "http://livenewsapi.media-portal.example/broke/list";//同栏目爆料列表
    public static final String GET_SEARCH_NEWS = APP_BASE_URL + "news/search";// 查找新闻列表
    /**
     * Searches under street/ on the civilized-practice host and is unrelated to GET_SEARCH_NEWS,
     * which is joined to APP_BASE_URL.
     */
    public static final String GET_SEARCH_RESULT = "http://civilizedapi.media-portal.example/street/search";
    public static final String GET_SMALL_VIDEO_LIST = "http://conf.media-portal.example/NewsControl/recommendNews/randomBySection";// 小视频列表
    public static final String GET_SMALL_VIDEO_OTHER = "http://conf.media-portal.example/NewsControl/recommendNews/listBySection";// 小视频其他列表
    public static final String GET_SPECIAL = APP_BASE_URL + "app/topicNews";// 获取特色新闻
    public static final String GET_STREET_DETAIL = "http://civilizedapi.media-portal.example/street/detail";
    public static final String GET_STREET_LIST = "http://civilizedapi.media-portal.example/street/list";
    public static final String GET_STREET_SIMPLE_LIST = "http://civilizedapi.media-portal.example/street/simpleList";
    /**
     * The teletext routes are split between content/, scene/ and attention/ paths on the live-news
     * host, and the vote routes sit on the activity host.
     */
    public static final String GET_TELETEXT_CONTENT = "http://livenewsapi.media-portal.example/content/list";
    public static final String GET_TELETEXT_DETAIL = "http://livenewsapi.media-portal.example/scene/detail";
    public static final String GET_TELETEXT_FOLLOW = "http://livenewsapi.media-portal.example/attention/remind";
    public static final String GET_TELETEXT_LIST = "http://livenewsapi.media-portal.example/scene/liveList";//图文直播间列表
    public static final String GET_TELETEXT_PRAISE = "http://livenewsapi.media-portal.example/scene/like";
    public static final String GET_TELETEXT_SCAN = "http://livenewsapi.media-portal.example/scene/click";
    public static final String GET_TELETEXT_UNFOLLOW = "http://livenewsapi.media-portal.example/attention/cancelRemind";
    /**
     * Unlike the other TELETEXT constants, this one is on the activity host under sAct/, together
     * with GET_TELETEXT_VOTE_LIST on the next line.
     */
    public static final String GET_TELETEXT_VOTE = "http://actapi.media-portal.example/sAct/vote/addEncrypt";
    public static final String GET_TELETEXT_VOTE_LIST = "http://actapi.media-portal.example/sAct/detail";
    /**
     * Goes by the parent section id according to its comment; its path is news/subSection under
     * APP_BASE_URL.
     */
    public static final String GET_TOWN_LIST = APP_BASE_URL + "news/subSection";//根据父栏目Id获取子栏目
    public static final String GET_TOWN_RECOMMEND = APP_BASE_URL + "app/town";//各地推荐
    public static final String GET_TOWN_TOP = APP_BASE_URL + "app/sectionsTop";//获取同城栏目Top
    public static final String GET_UNREAD_MSG_NUM = APP_BASE_URL + "message/unread";//获取信息中心未读消息数
    public static final String GET_UPTODATE_NEWS = APP_BASE_URL + "news/showNews";// 获取最新的新闻内容
    /**
     * Checks only whether a user exists; fetching a verification code is a separate request to
     * GET_USER_GETCODE.
     */
    public static final String GET_USER_CODEFIRST = APP_BASE_URL + "user/userExist";//判断用户是否存在
    public static final String GET_USER_GETCODE = APP_BASE_URL + "user/newGetCaptcha";//获取验证码
    public static final String GET_USER_INFO = APP_BASE_URL + "user/getUserInfo";
    public static final String GET_USER_INVITECODE = APP_BASE_URL + "user/submitInviteCode"; // 提交邀请码
    public static final String GET_USER_INVITECODELIST = APP_BASE_URL + "user/invitedUserList";// 邀请码列表

    /**
     * Joined to APP_BASE_URL like the login and captcha routes, so all of the user/ routes move
     * together whenever the prefix changes.
     */
    public static final String GET_USER_REGISTER = APP_BASE_URL + "user/newMobileRegister";//注册
    public static final String GET_VIDEO_COMMENT_DETAIL = APP_BASE_URL + "news/recNewsDetail";// 视频列表评论详情
    //根据乡镇或者文明实践机构获取志愿者
    public static final String GET_VOLUNTEER_LIST = "http://civilizedapi.media-portal.example/vol/listBySite";
    //志愿者选项
    public static final String GET_VOLUNTEER_OPTION = "http://civilizedapi.media-portal.example/vol/option";
    /**
     * 精灵相关的
     */
    public static final String JL_NEWS_CITY = APP_BASE_URL + "otherNews/getarea";//地区
    /**
     * The JL_NEWS_ group all sits under otherNews/ on APP_BASE_URL, so their full strings are
     * fixed at compile time.
     */
    public static final String JL_NEWS_DETAIL = APP_BASE_URL + "otherNews/detail";
    public static final String JL_NEWS_MULTI_LIST = APP_BASE_URL + "otherNews/subscribe";
    public static final String JL_NEWS_PROVINCE_LIST = APP_BASE_URL + "otherNews/provinceList";//省级列表
    public static final String JL_NEWS_TOWN_LIST = APP_BASE_URL + "otherNews/countyList";//县级列表
    /**
     * Has no final modifier, unlike its neighbours, so any class can reassign it. Since it is not
     * a compile-time constant, every read goes through this field, and a reassignment is seen by
     * every later reader.
     */
    public static String NEWS_COMPLAIN_URL = APP_BASE_URL + "report/add"; // 新闻举报
    /**
     * Password login, beside CODE_USER_LOGIN, which logs in with a verification code; both are
     * user/ paths on APP_BASE_URL.
     */
    public static final String NORMAL_USER_LOGIN = APP_BASE_URL + "user/newLogin"; // 普通登陆
    //文明-文明家园的活动评论
    public static final String POST_PRACTICE_ACT_ADD_COMMENT = "http://civilizedapi.media-portal.example/comment/add";
    //文明-添加订单
    public static final String POST_PRACTICE_ADD_ORDER = "http://civilizedapi.media-portal.example/order/add";
    //文明-志愿者审核自己的积分-积分、时长、人数等申请
    public static final String POST_PRACTICE_APPLY_SCORE = "http://civilizedapi.media-portal.example/vol/checkScore";
    //文明-积分兑换-兑换
    public static final String POST_PRACTICE_SCORE_EXCHANGE = "http://civilizedapi.media-portal.example/shop/exchange";
    //文明-志愿团队-申请退出志愿组织
    public static final String POST_PRACTICE_TEAM_EXIT = "http://civilizedapi.media-portal.example/vol/exitOrg";
    //文明-志愿团队-申请加入志愿机构
    public static final String POST_PRACTICE_TEAM_JOIN = "http://civilizedapi.media-portal.example/vol/joinOrg";
    //文明-志愿者报名活动
    public static final String POST_PRACTICE_VOLUNTEER_SIGN = "http://civilizedapi.media-portal.example/vol/joinAct";
    /**
     * Under user/updateUserDetail, a different path from GET_CHANGE_INFO (user/editUserInfo), so
     * the two constants are not interchangeable.
     */
    public static final String POST_UPDATE_USER_INFO = APP_BASE_URL + "user/updateUserDetail";//更新用户信息
    //文明-文明家园的活动列表-点赞接口
    public static final String PRACTICE_DO_PRAISE = "http://civilizedapi.media-portal.example/act/like";
    /**
     * Joined to BASE_URL, so it counts clicks on the Live_Interactive side, apart from the news
     * counters under APP_BASE_URL.
     */
    public static final String ROOM_CLICK = BASE_URL + "room/click";// 直播间点击量统计

    /**
     * Ends in comment/addCom like SEND_MESSAGE on the next line, but under the NewsControl path
     * instead of BASE_URL, so the two post to different routes.
     */
    public static final String SEND_COMMENT = "http://conf.media-portal.example/NewsControl/comment/addCom";// 发表评论
    public static final String SEND_MESSAGE = BASE_URL + "comment/addCom";// 发表评论
    //文明-志愿服务-志愿服务的子页面-大众活动
    public static final String SIGN_FOR_PUBLIC = "http://civilizedapi.media-portal.example/vol/mass";
    //文明-志愿服务-志愿服务的子页面-常规性志愿服务（有志愿机会类型为固定类型）
    public static final String SIGN_FOR_VOLUNTEER = "http://civilizedapi.media-portal.example/vol/join";

    /**
     * Has no trailing slash, like COUPON_URL, so code that appends to it must supply the
     * separator.
     */
    public static final String UCENTER_URL = "http://ucenter.media-portal.example/interface";
    /**
     * Ends in a slash, so code that joins a report path to it should leave out the leading slash
     * to avoid a double separator.
     */
    public static final String USER_ACTION_DATA_URL = "http://report.media-portal.example/";// 上报用户数据统一地址
    /**
     * Joined to APP_BASE_URL under user/, alongside WX_GETUSER, which fetches the authorized
     * user's info from a separate path.
     */
    public static final String WXBINDING = APP_BASE_URL + "user/wechatAuthorize"; //微信授权
    public static final String WX_GETUSER = APP_BASE_URL + "user/weChatInfo";//获取微信用户信息

    /**
     * Built on ChannelConfig.LUCK_DRAW_URL and takes whatever that field holds when this one is
     * computed. The suffix has no leading slash, so that prefix must end in one: a prefix ending
     * "/" plus "app/querywinner" gives "/app/querywinner".
     */
    public static final String QUERY_LUCK_DRAW_INFO = ChannelConfig.LUCK_DRAW_URL + "app/querywinner"; //查询对应的中奖信息

    /**
     * Shares the ChannelConfig.LUCK_DRAW_URL prefix and its trailing-slash rule with the other
     * three lottery constants.
     */
    public static final String LUCK_DRAW_PHASE = ChannelConfig.LUCK_DRAW_URL + "app/getcurrentactivity";  /*获取当前抽奖活动*/


    /**
     * The same prefix as LUCK_DRAW_PHASE, with app/addreceipt joined to it.
     */
    public static final String LUCK_DRAW_ADD = ChannelConfig.LUCK_DRAW_URL + "app/addreceipt"; /*添加抽奖小票*/

    /**
     * The last of the four lottery routes; like the others, its value depends on
     * ChannelConfig.LUCK_DRAW_URL and not on any base prefix in this class.
     */
    public static final String QUERY_LUCK_DRAW_TICKETS = ChannelConfig.LUCK_DRAW_URL + "app/getReceiptByPhone"; /*查询抽奖记录*/

    /**
     * This group of shop literals and CHANNEL_TAG are not final, so any code can replace them at
     * runtime, and each read goes through the field, not a copied constant.
     */
    public static String TAG_URL = "http://apiv2.coupon-shop.example/indexMovingSimple";            //返回分类数据
    public static String ALBUM_SHOP_LIST = "http://apiv2.coupon-shop.example/articles";             // 首页精选爆款接口
    public static String QUAN_DETAILS = "http://apiv2.coupon-shop.example/jinbi/getQuanDetail";             // 优惠券详情接口
    public static String GOODS_SEARCH = "http://apiv2.coupon-shop.example/jinbiquan/searchQuan";             // 商品搜索接口
    /**
     * A plain identifier string rather than an endpoint. It is not final, so code that reads it
     * after a reassignment gets the new value.
     */
    public static String CHANNEL_TAG="qyhl";               //渠道标识
}
