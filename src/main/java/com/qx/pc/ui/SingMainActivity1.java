/*
 * Plays one courseware track and shows its scrolling lyrics, driving a shared music service held
 * by the application. onCreate binds views, reads the launch extras and starts loading the song on
 * a background thread when the source is new. Otherwise it resumes the playback already running
 * and reattaches the lyrics. Track changes, play/pause and mode switches update this activity's
 * fields and also static state on BaseApplication, such as playIndex, currentCoursewareId and the
 * per-item playing flags. onStop copies position, play state and mode back into BaseApplication,
 * so the next instance can restore them.
 */
package com.qx.pc.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qx.pc.BaseApplication;
import com.qx.pc.R;
import com.qx.pc.adapter.LyricAdapter;
import com.qx.pc.api.ApiService;
import com.qx.pc.model.CourseWare;
import com.qx.pc.model.LyricDownloadManager;
import com.qx.pc.model.LyricLoadHelper;
import com.qx.pc.model.LyricLoadHelper.LyricListener;
import com.qx.pc.model.MusicInfo;
import com.qx.pc.util.AppManager;
import com.qx.pc.util.LogUtils;
import com.qx.pc.util.ToastUtils;

import java.io.File;
import java.util.Random;

import org.xutils.common.Callback.Cancelable;

/**
 * 歌词页面
 * 
 */
public class SingMainActivity1 extends Activity implements View.OnClickListener {
	static String playAction = "android.intent.palyboradst";
	private View rootView;
	BaseApplication application;
	public ApiService apiService;
	/** 列表数量 */
	private int musicCount;
	/** 当前播放下标 */
	int position;
	/** 源名 */
	private String sourcePath;
	/** 上一次播放的源 */
	static String currentSource;
	/** 是否为初始播放 */
	private boolean firstLaunch;
	/** 与上一次播放的源相同时为 true */
	private boolean sameSource;
	/**
	 * Selects which static list describes the current item: localCourseWares when true,
	 * netCourseWares otherwise. onCreate reads it from the isRecent extra only after loadSong has
	 * already started.
	 */
	boolean isRecent = false;
	/** 歌名 */
	String musicName;
	String coursewareName;

	/** 上次点击时间 */
	long lastClickTime = 0;

	String defaultTime = "00:00";

	/** 是否播放 */
	boolean isPlaying = true;
	/** 控制歌词动态请求 */
	private Cancelable lyricRequest = null;

	private ImageView coverView;
	private TextView hintView;
	TextView musicNameView;
	private ImageButton modeButton;
	private ImageButton prevButton;
	private ImageButton collectButton;
	ImageButton playButton;
	private ImageButton downloadButton;
	SeekBar progressBar;
	TextView currentTimeView;
	TextView totalTimeView;
	TextView lyricEmptyView;
	ListView lyricList;
	LyricAdapter lyricAdapter;
	/**
	 * 歌词随时间滚动工具实体
	 */
	LyricLoadHelper lyricHelper;
	/** 歌词下载管理 */
	private LyricDownloadManager lyricDownloader;
	private MusicInfo musicInfo;
	private LinearLayout topBar;

	/** 播放模式 */
	private int playMode;
	/** 播放模式图标 */
	private int[] modeIcons = new int[] { R.drawable.mode_sequence, R.drawable.mode_random, R.drawable.mode_single_cycle };
	/** 模式说明 */
	private String[] modeNames = new String[] { "顺序播放", "随机播放", "单曲循环" };

	/**
	 * Source handed to downloadLrc when no cached lyric exists. An empty value makes loadLyric
	 * show the empty-lyric state instead of downloading.
	 */
	String song_path;

	/**
	 * Looks for a cached lyric file at lrcDirPath/name(id).lrc for the item at position. The item
	 * comes from localCourseWares when isRecent is set and from netCourseWares otherwise; for
	 * example, name Lesson and id 12 give lrcDirPath + "/Lesson(12).lrc". A found file is loaded
	 * into lyricHelper and handed to the music service. A missing one is downloaded to that same
	 * path, so a later call finds it locally.
	 */
	final void loadLyric(String path, String title) {
		String lyricPath;
		String lyricName;
		if (isRecent) {
			lyricPath = "";
			if (BaseApplication.localCourseWares != null) {
				// position must be a valid index into the chosen list.
				lyricPath = BaseApplication.lrcDirPath + "/" + BaseApplication.localCourseWares.get(position).getCoursewareName() + "("
						+ BaseApplication.localCourseWares.get(position).getCoursewareId() + ").lrc";
			}
		} else {
			lyricPath = "";
			if (BaseApplication.netCourseWares != null) {
				lyricPath = BaseApplication.lrcDirPath + "/" + BaseApplication.netCourseWares.get(position).getCoursewareName() + "("
						+ BaseApplication.netCourseWares.get(position).getCoursewareId() + ").lrc";
			}
		}
		File file = new File(lyricPath);
		if (file.exists()) {
			// The adapter and empty view are attached again because the no-source branch below
			// detaches the adapter.
			lyricList.setAdapter(lyricAdapter);
			lyricList.setEmptyView(lyricEmptyView);
			lyricHelper.loadLyric(lyricPath);
			// 让MusicService 实时同步歌词
			application.musicService.lyric(lyricHelper);
		} else {
			// song_path must be non-null here. An empty value means there is nothing to download,
			// so the list is cleared and uiHandler receives message 3.
			if (song_path.equals("")) {
				lyricList.setAdapter(null);
				uiHandler.sendEmptyMessage(3);
			} else {
				// 本地没有歌词文件时下载
				if (isRecent) {
					if (BaseApplication.localCourseWares != null) {
						lyricName = BaseApplication.lrcDirPath + "/" + BaseApplication.localCourseWares.get(position).getCoursewareName() + "("
								+ BaseApplication.localCourseWares.get(position).getCoursewareId() + ").lrc";
						// The Cancelable is kept so onDestroy can cancel a download still in
						// flight. Local and net items use different callback classes.
						lyricRequest = apiService.downloadLrc(song_path, lyricName, new LyricFileCallback(this));
					}
				} else {
					if (BaseApplication.netCourseWares != null) {
						lyricName = BaseApplication.lrcDirPath + "/" + BaseApplication.netCourseWares.get(position).getCoursewareName() + "("
								+ BaseApplication.netCourseWares.get(position).getCoursewareId() + ").lrc";
						lyricRequest = apiService.downloadLrc(song_path, lyricName, new NetLyricFileCallback(this));
					}
				}
			}
		}
	}

	/**
	 * Must run before loadLyric and the restore path in onCreate, since both use the views,
	 * adapter and lyricHelper created here. Every clickable view is routed to onClick.
	 */
	private void bindViews() {
		coverView = (ImageView) rootView.findViewById(R.id.iv_single_atlas);
		hintView = (TextView) rootView.findViewById(R.id.tv_single_not_match_atlas);
		musicNameView = (TextView) rootView.findViewById(R.id.tv_single_score_name);
		topBar = (LinearLayout) rootView.findViewById(R.id.title_layout);

		modeButton = (ImageButton) rootView.findViewById(R.id.ib_single_show_bg_music);
		prevButton = (ImageButton) rootView.findViewById(R.id.ib_single_choose_bg_music);
		collectButton = (ImageButton) rootView.findViewById(R.id.iv_single_collection);
		playButton = (ImageButton) rootView.findViewById(R.id.ib_btn1_layout8);
		downloadButton = (ImageButton) rootView.findViewById(R.id.iv_single_original_singer);

		progressBar = (SeekBar) rootView.findViewById(R.id.sb_single_progress);
		currentTimeView = (TextView) rootView.findViewById(R.id.tv_single_current_time);
		totalTimeView = (TextView) rootView.findViewById(R.id.tv_single_total_time);
		lyricEmptyView = (TextView) rootView.findViewById(R.id.tv_single_empty_hint);
		lyricList = (ListView) rootView.findViewById(R.id.lv_single_lyric);

		// 歌曲信息实体
		musicInfo = new MusicInfo();
		// 歌词下载工具
		lyricDownloader = new LyricDownloadManager(this);
		lyricAdapter = new LyricAdapter(this);
		lyricList.setAdapter(lyricAdapter);
		// 为ListView设置这个空视图
		lyricList.setEmptyView(lyricEmptyView);
		// 淡入
		lyricList.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
		// One helper is reused for every lyric this page loads. lyricListener is already set
		// because field initializers run when the instance is constructed.
		lyricHelper = new LyricLoadHelper();
		// 监听歌词滚动事件
		lyricHelper.setLyricListener(lyricListener);
		// 默认图片背景
		coverView.setVisibility(View.VISIBLE);
		coverView.setBackgroundResource(R.drawable.header_back_selector);
		hintView.setVisibility(View.INVISIBLE);

		topBar.setOnClickListener(this);
		modeButton.setOnClickListener(this);
		prevButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		lyricEmptyView.setOnClickListener(this);
	}

	/**
	 * currentSource is static, so it outlives this instance and tells whether this launch opens
	 * the same source as the previous one. With currentSource empty, the launch counts as first
	 * and, after adopting sourcePath, also as same-source. A different source sets
	 * BaseApplication.playing to true and replaces currentSource. Both branches take playMode from
	 * savedPlayMode, which onStop writes. The extras bundle must be present.
	 */
	private void readIntentExtras() {
		Bundle intentBundle = getIntent().getExtras();
		musicCount = intentBundle.getInt("musicList");
		position = intentBundle.getInt("position");
		sourcePath = intentBundle.getString("source_path");
		song_path = intentBundle.getString("song_path");
		musicName = intentBundle.getString("musicName");
		// The service learns the new path before any load starts.
		application.musicService.setPath(sourcePath);
		if (TextUtils.isEmpty(currentSource)) {
			currentSource = sourcePath;
			firstLaunch = true;
		}
		LogUtils.logError(currentSource);
		LogUtils.logError(sourcePath);
		if (currentSource.equals(sourcePath)) {
			sameSource = true;
			playMode = BaseApplication.savedPlayMode;
		} else {
			BaseApplication.playing = true;
			// 更换页面
			currentSource = sourcePath;
			playMode = BaseApplication.savedPlayMode;
			sameSource = false;
		}
	}

	/**
	 * Starts LoadSongRunnable only on a first launch or a changed source. Because firstLaunch is
	 * cleared here, the restore branch in onCreate, which tests !firstLaunch, runs after every
	 * launch that is not ended early.
	 */
	private void loadSong() {
		if (firstLaunch || !sameSource) {
			ToastUtils.showToast(this, "正在加载歌曲");
			// 再次进入播放时，不重复请求后台
			firstLaunch = false;
			// 加载歌曲，并且播放歌曲
			new Thread(new LoadSongRunnable(this)).start();
		}
	}

	/**
	 * Tears down the current player with doremove and then dorelease before SingMainInitRunnable
	 * rebuilds it on a new thread. Nothing happens when the service is null.
	 */
	final void restartPlay() {
		//重新播放歌曲
		if (application.musicService != null) {
			application.musicService.doremove();
			application.musicService.dorelease();
			isPlaying = true;
			new Thread(new SingMainInitRunnable(this)).start();
			isPlaying = true;
		}
	}

	/**
	 * Cycles playMode 0 → 1 → 2 → 0, matching the order of modeIcons and modeNames (sequence,
	 * random, single cycle); for example, 2 becomes 0. The new mode stays in this instance until
	 * onStop saves it.
	 */
	private void switchPlayMode() {
		playMode += 1;
		if (playMode > 2) {
			playMode = 0;
		}
		modeButton.setBackgroundResource(modeIcons[playMode]);
		ToastUtils.showToast(this, modeNames[playMode]);
	}

	/**
	 * Pausing stashes currentCoursewareId in pausedCoursewareId; resuming moves it back and
	 * empties the stash. In recent mode, resuming clears every item's playing flag before marking
	 * position, so at most one item is flagged. resumePlay receives the progress views so the
	 * service can keep them updated.
	 */
	final void togglePlayPause() {
		if (isPlaying) {
			BaseApplication.pausedCoursewareId = BaseApplication.currentCoursewareId;
			application.musicService.dopause();
			playButton.setBackgroundResource(R.drawable.single_playbtn);
			if (isRecent) { BaseApplication.localCourseWares.get(position).setIsPlaying(false); }
			isPlaying = false;
		} else {
			BaseApplication.currentCoursewareId = BaseApplication.pausedCoursewareId;
			BaseApplication.pausedCoursewareId = "";
			application.musicService.dostart();
			playButton.setBackgroundResource(R.drawable.single_stop);
			if (isRecent) {
				for (CourseWare courseWare : BaseApplication.localCourseWares) {
					courseWare.setIsPlaying(false);
				}
				BaseApplication.localCourseWares.get(position).setIsPlaying(true);
			}
			application.musicService.resumePlay(progressBar, totalTimeView, currentTimeView, new SingMainMusicOverListener(this));
			isPlaying = true;
		}
	}

	/**
	 * Stops the current track, then steps playIndex back with wrap-around in modes 0 and 2, or
	 * picks a random index in mode 1. With musicCount 5, index 0 becomes 4 and index 3 becomes 2.
	 * Random.nextInt needs musicCount above zero. TRACK_CHANGED is sent before
	 * SingMainPlayRunnable starts on a new thread.
	 */
	final void playPrevious() {
		if (application.musicService != null) {
			application.musicService.doremove();
			application.musicService.dostop();
		}
		int num = musicCount;
		switch (playMode) {
		case 0:
			if (BaseApplication.playIndex - 1 < 0) {
				num--;
				BaseApplication.playIndex = num;
			} else {
				BaseApplication.playIndex--;
			}
			break;
		case 1:
			BaseApplication.playIndex = new Random().nextInt(num);
			break;
		case 2:
			if (BaseApplication.playIndex - 1 < 0) {
				num--;
				BaseApplication.playIndex = num;
			} else {
				BaseApplication.playIndex--;
			}
			break;
		default:
			break;
		}
		position = BaseApplication.playIndex;
		handler.sendEmptyMessage(TRACK_CHANGED);
		new Thread(new SingMainPlayRunnable(this)).start();
	}

	/**
	 * Manual next: modes 0 and 2 both advance with wrap-around (index 4 of 5 becomes 0), so
	 * single-cycle mode does not hold the track here. currentCourseIndex and currentBookIndex are
	 * updated along with position before the change message and PlayCoursewareRunnable.
	 */
	public void playNext() {
		// 按下下一首,先把当前的歌曲停止dostop();
		if (application.musicService != null) {
			application.musicService.doremove();
			application.musicService.dostop();
		}
		int num = musicCount;
		switch (playMode) {
		case 0:
			if (BaseApplication.playIndex + 1 >= num) {
				BaseApplication.playIndex = 0;
			} else {
				BaseApplication.playIndex++;
			}
			break;
		case 1:
			BaseApplication.playIndex = new Random().nextInt(num);
			break;
		case 2:
			if (BaseApplication.playIndex + 1 >= num) {
				BaseApplication.playIndex = 0;
			} else {
				BaseApplication.playIndex++;
			}
			break;
		default:
			break;
		}
		position = BaseApplication.playIndex;
		BaseApplication.currentCourseIndex = position;
		BaseApplication.currentBookIndex = position;
		handler.sendEmptyMessage(TRACK_CHANGED);
		new Thread(new PlayCoursewareRunnable(this)).start();
	}

	/**
	 * Automatic advance: unlike playNext, mode 2 reaches the default branch. playIndex then stays
	 * unchanged and the same track plays again.
	 */
	public void playNextAuto() {
		if (application.musicService != null) {
			application.musicService.doremove();
			application.musicService.dostop();
		}
		int num = musicCount;
		switch (playMode) {
		case 0:
			if (BaseApplication.playIndex + 1 >= num) {
				BaseApplication.playIndex = 0;
			} else {
				BaseApplication.playIndex++;
			}
			break;
		case 1:
			BaseApplication.playIndex = new Random().nextInt(num);
			break;
		default:
			break;
		}
		position = BaseApplication.playIndex;
		BaseApplication.currentCourseIndex = position;
		BaseApplication.currentBookIndex = position;
		handler.sendEmptyMessage(TRACK_CHANGED);
		new Thread(new PlayCoursewareAutoRunnable(this)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_layout:
			AppManager.getInstance().finishActivity(this);
			break;
		// 切换
		case R.id.ib_single_show_bg_music:
			switchPlayMode();
			break;
		// 最近资源
		case R.id.iv_single_collection:
			if (BaseApplication.isNetworkConnected(this)) {
				// lastClickTime is shared by both network buttons, so a tap on either is ignored
				// within one second of a request from the other.
				if (System.currentTimeMillis() - lastClickTime > 1000) {
					lastClickTime = System.currentTimeMillis();
					// 最近资源
					apiService.getRecentResource(BaseApplication.loginInfo.getLoginCode(), new SongLoadCallback(this));
				}
			} else {
				ToastUtils.showToast(this, "该功能需要网络支持！");
			}
			break;
		// 暂停-播放
		case R.id.ib_btn1_layout8:
			// Play/pause goes through handler with TOGGLE_PLAY_PAUSE rather than a direct call.
			handler.sendEmptyMessage(TOGGLE_PLAY_PAUSE);
			break;
		// 收藏
		case R.id.iv_single_original_singer:
			if (BaseApplication.isNetworkConnected(this)) {

				// Makes the same recent-resource request as above; only the NextSongLoadCallback
				// differs.
				if (System.currentTimeMillis() - lastClickTime > 1000) {
					lastClickTime = System.currentTimeMillis();
					// 收藏
					apiService.getRecentResource(BaseApplication.loginInfo.getLoginCode(), new NextSongLoadCallback(this));
				}
			} else {
				ToastUtils.showToast(this, "该功能需要网络支持！");
			}
			break;
		case R.id.tv_single_empty_hint://重新请求歌词
			// Tapping the empty-lyric hint retries the lookup or download.
			loadLyric(getIntent().getStringExtra("musicName"), getIntent().getStringExtra("musicArtist"));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(
				R.layout.activity_sing_main, null, false);
		setContentView(rootView);
		application = BaseApplication.getInstance();
		apiService = application.getApiService();
		// 绑定view
		bindViews();
		// 获得intent传递参数
		readIntentExtras();
		// 加载歌曲，并且播放歌曲
		loadSong();
		// playIndex is the index the track methods step from, so it is seeded from the launch
		// position.
		BaseApplication.playIndex = position;
		isRecent = getIntent().getBooleanExtra("isRecent", false);
		boolean isClearMusic = getIntent().getBooleanExtra("isClearMusic", false);
		// A cleared resource resets the current id and index, pauses the service and closes the
		// page; both branches take the same steps.
		if (isClearMusic) {
			if (isRecent) {
				ToastUtils.showToast(this, "当前资源已删除");
				BaseApplication.currentCoursewareId = "";
				application.musicService.dopause();
				BaseApplication.currentCourseIndex = -1;
				this.finish();
			} else {
				ToastUtils.showToast(this, "当前资源已删除");
				BaseApplication.currentCoursewareId = "";
				BaseApplication.currentCourseIndex = -1;
				application.musicService.dopause();
				this.finish();
			}
		} else {
			// firstLaunch is always false here once loadSong has run, so this restore path runs on
			// every launch that is not cleared.
			if (!firstLaunch) {
				modeButton.setBackgroundResource(modeIcons[BaseApplication.savedPlayMode]);
				musicNameView.setText(musicName);
				// Play state and mode come from what the previous instance's onStop saved.
				isPlaying = BaseApplication.playing;
				if (isRecent) {
					// The list chosen by isRecent must hold an item at position.
					BaseApplication.currentCoursewareId = BaseApplication.localCourseWares.get(position).getCoursewareId();
					if (isPlaying) {
						for (CourseWare courseWare : BaseApplication.localCourseWares) {
							courseWare.setIsPlaying(false);
						}
						BaseApplication.localCourseWares.get(position).setIsPlaying(true);
					} else {
						for (CourseWare courseWare : BaseApplication.localCourseWares) {
							courseWare.setIsPlaying(false);
						}
					}
				} else {
					BaseApplication.currentCoursewareId = BaseApplication.netCourseWares.get(position).getCoursewareId();
				}
				loadLyric(getIntent().getStringExtra("musicName"), getIntent().getStringExtra("musicArtist"));
				// Reattaches the progress views to the player that is already running. When the
				// saved state was paused, the player is paused again right after.
				application.musicService.resumePlay(progressBar, totalTimeView, currentTimeView, new ActivityMusicOverListener(this));
				// 判断上次播放的暂停状态
				if (!isPlaying) {
					application.musicService.dopause();
					playButton.setBackgroundResource(R.drawable.single_playbtn);
				}
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a lyric download still held from loadLyric.
		if (lyricRequest != null) {
			lyricRequest.cancel();
		}
	}

	/**
	 * handler and uiHandler are created with the instance, so they exist before onCreate sends
	 * anything. The two constants are message codes sent to handler.
	 */
	private Handler handler = new SingMainHandler(this);
	static final int TOGGLE_PLAY_PAUSE = 10086;
	static final int TRACK_CHANGED = 10000;

	Handler uiHandler = new SingHandler(this);
	/** 歌词加载监听事件 */
	private LyricListener lyricListener = new LyricViewListener(this);

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Saves position, play state, source type and mode into BaseApplication statics.
	 * readIntentExtras and onCreate of the next instance read playing and savedPlayMode back.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		BaseApplication.currentCourseIndex = position;
		BaseApplication.currentPageIndex = position;
		BaseApplication.playing = isPlaying;
		BaseApplication.fromRecent = isRecent;
		BaseApplication.currentBookIndex = position;
		BaseApplication.savedPlayMode = playMode;
	}
}
