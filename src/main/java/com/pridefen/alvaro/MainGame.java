/*
 * Sets up the game for its whole run: create() finds the platform, creates the AssetManager, shows
 * a LoadingScreen, loads preferences and queues the atlas, tile maps, sounds, music, font pages
 * and UI skin. assetLoaded() must run only after the manager has finished loading. It builds the
 * fonts from loaded textures, reads the saved settings from prefs, picks a control manager for the
 * platform, builds the three screens and switches to the title screen. The screens get this object
 * and read its public fields as shared state. dispose() releases the manager and, once
 * assetLoaded() has run, the atlas and fonts.
 */
package com.pridefen.alvaro;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.controllers.mappings.Ouya;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.codedisaster.steamworks.SteamAPI;

public class MainGame extends Game {

	/**
	 * Built once in assetLoaded(), after fonts, skin and controls exist, so each screen's
	 * constructor can read them from this game.
	 */
	public TitleScreen titleScreen;
	public GameScreen gameScreen;
	public ScreenFin screenFin;

	public ControlManager controlManager;

	/**
	 * Set in create(); at most one is true, and none is set on WebGL.
	 */
	public boolean isDesktop;
	public boolean isAndroid;
	public boolean isIos;
	public boolean isOuya;
	
	public boolean two_player;
	public boolean tuto;

	/**
	 * Virtual resolution of 640 by 480, a 4:3 ratio.
	 */
	public static final int VIRTUAL_WIDTH = 640;
	public static final int VIRTUAL_HEIGHT = 480;
	public final int OFFSET = 4;

	public BitmapFont fuente;
	public BitmapFont fontSmall;
	public BitmapFont fuente2;
	public BitmapFont fontBig;

	public Skin skin;

	public Preferences prefs;
	public IActivityRequestHandler myRequestHandler;


	//Gramola
	public Gramola gramola;
	/**
	 * Loaded from prefs in assetLoaded(), defaulting to true.
	 */
	public boolean sound;
	public boolean music;
	public boolean vibrator;


	//Assets
	public AssetManager manager;
	
	public TextureAtlas atlas;


	/**
	 * Read from prefs under "minHighScore", defaulting to 0 when no score has been saved.
	 */
	public int minHighScore;
	public int memoScore;
	public int memoScore2;


	public boolean changed;
	public boolean blood;


	public String name;
	public String name2;
	public String location;

	
	public byte screen=0;
	
	public boolean options_available = true;


	public Color colorPink = new Color (Color.valueOf("d77bba"));
	public Color colorBlue = new Color (Color.valueOf("5fcde4"));
	public Color colorRed = new Color (Color.valueOf("ac3232"));
	public Color colorGreen = new Color (Color.valueOf("99e550"));

	public MainGame(){

	}


	/**
	 * Stores the platform's request handler; the no-argument constructor leaves myRequestHandler
	 * null.
	 */
	public MainGame(IActivityRequestHandler requestHandler) {
		myRequestHandler = requestHandler;
	}

	public void create () {

		// Steam data is requested only when the Steam client is running.
		if(SteamAPI.isSteamRunning()){
			SteamManager.Instance().requestData();
		}

		Achievements.setAchieved();


		// Each platform check sets its own flag. On iOS and WebGL no control-manager branch in
		// assetLoaded() matches, so controlManager stays null there.
		if (Gdx.app.getType().equals(Application.ApplicationType.Desktop)){
			isDesktop = true;

		}

		else if (Gdx.app.getType().equals(Application.ApplicationType.Android)){
			isAndroid = true;
			 // Ouya hardware reports itself as Android, so isAndroid is cleared. That leaves
			 // assetLoaded() to pick the Ouya controls rather than the touch controls.
			 if (Ouya.runningOnOuya) {
				isAndroid = false;
				isOuya = true;

			 }

		}

		else if (Gdx.app.getType().equals(Application.ApplicationType.iOS)){
			isIos = true;

		}

		else if (Gdx.app.getType().equals(Application.ApplicationType.WebGL)){

		}
		// The manager is created before setScreen, which calls the new screen's show() at once.
		manager = new AssetManager();
        this.setScreen(new LoadingScreen(this));


		// Preferences are opened here but only read in assetLoaded(), so they must be set up
		// before loading finishes.
		prefs = Gdx.app.getPreferences("My Preferences");

		// Catches the Android back key so that pressing it does not close the app.
		Gdx.input.setCatchBackKey(true);


        manager.load("data/atlas/SBFatlas.atlas", TextureAtlas.class);

        // Every map below shares parameters p, so all tile textures are sampled with linear
        // filtering for both minification and magnification.
        TmxMapLoader tml = new TmxMapLoader(new InternalFileHandleResolver());
        TmxMapLoader.Parameters p = new TmxMapLoader.Parameters();
        p.textureMinFilter = Texture.TextureFilter.Linear;
        p.textureMagFilter = Texture.TextureFilter.Linear;

        // Replaces the manager's TiledMap loader before any map is queued; maps queued earlier
        // would use the default loader.
        manager.setLoader(TiledMap.class, tml);

        manager.load("data/atlas/map2.tmx", TiledMap.class, p);
        manager.load("data/atlas/map3.tmx", TiledMap.class, p);
        manager.load("data/atlas/map4.tmx", TiledMap.class, p);
        manager.load("data/atlas/map5.tmx", TiledMap.class, p);
        manager.load("data/atlas/map6.tmx", TiledMap.class, p);
        manager.load("data/atlas/map7.tmx", TiledMap.class, p);
        manager.load("data/atlas/map9.tmx", TiledMap.class, p);
        manager.load("data/atlas/map10.tmx", TiledMap.class, p);
        manager.load("data/atlas/map11.tmx", TiledMap.class, p);
        manager.load("data/atlas/map12.tmx", TiledMap.class, p);
        manager.load("data/atlas/map13.tmx", TiledMap.class, p);
        manager.load("data/atlas/map14.tmx", TiledMap.class, p);
        manager.load("data/atlas/map15.tmx", TiledMap.class, p);
        manager.load("data/atlas/map17.tmx", TiledMap.class, p);
        manager.load("data/atlas/map18.tmx", TiledMap.class, p);
        manager.load("data/atlas/map19.tmx", TiledMap.class, p);
        manager.load("data/atlas/map20.tmx", TiledMap.class, p);


        // Short effects are loaded as Sound and held in memory, while the theme below is loaded as
        // Music and streamed.
        manager.load("data/sound/fx_laser_shot.wav", Sound.class);
        manager.load("data/sound/fx_bounce_walls.wav", Sound.class);
        manager.load("data/sound/fx_harlequin_change.wav", Sound.class);
        manager.load("data/sound/fx_guyExp.ogg", Sound.class);
        manager.load("data/sound/fx_newLevel.ogg", Sound.class);
        manager.load("data/sound/fx_gameOver.ogg", Sound.class);
        manager.load("data/sound/fx_guy.ogg", Sound.class);
        manager.load("data/sound/fx_guy2.ogg", Sound.class);
        
        
        
        manager.load("data/sound/sbf_theme.mp3", Music.class);
        manager.load("data/sound/fx_sel.ogg", Sound.class);
        manager.load("data/sound/fx_gui.ogg", Sound.class);
        manager.load("data/sound/fx_gui_ok.ogg", Sound.class);
        manager.load("data/sound/fx_bombLeaving.ogg", Sound.class);
        manager.load("data/sound/fx_invocation.ogg", Sound.class);
        manager.load("data/sound/fx_explosion.ogg", Sound.class);
        manager.load("data/sound/fx_itemPickup.ogg", Sound.class);
        manager.load("data/sound/fx_bottleFail.ogg", Sound.class);
        manager.load("data/sound/fx_supercombo.ogg", Sound.class);
        manager.load("data/sound/fx_ultracombo.ogg", Sound.class);
        manager.load("data/sound/fx_blood.ogg", Sound.class);
        
        manager.load("data/sound/fx_laser.ogg", Sound.class);
        manager.load("data/sound/fx_shot.ogg", Sound.class);
        manager.load("data/sound/fx_guyTouch.ogg", Sound.class);

        manager.load("data/sound/fx_time.ogg", Sound.class);


        // font_0.png becomes the shared page of fuente and fontSmall in assetLoaded().
        manager.load("data/font_0.png", Texture.class);
        manager.load("data/fontBig_0.png", Texture.class);


        manager.load("data/uiskin.json", Skin.class);

	}


	/**
	 * Relies on every queued asset being loaded: manager.get throws for an asset that is not yet
	 * loaded.
	 */
	void assetLoaded() {

		gramola = new Gramola ();

		atlas = manager.get("data/atlas/SBFatlas.atlas");
		
		TextureRegion tr = new TextureRegion(manager.get("data/font_0.png", Texture.class));
		TextureRegion tr2 = atlas.findRegion("fontBig");


		System.out.println(tr==null);
		

		// fuente and fontSmall share one .fnt file and texture region. fontSmall is scaled by
		// 0.75, so a 16-pixel glyph draws 12 pixels tall.
		fuente = new BitmapFont(Gdx.files.internal("data/font.fnt"), tr, false);
		fontSmall = new BitmapFont(Gdx.files.internal("data/font.fnt"), tr, false);
		fontSmall.getData().setScale(0.75f, 0.75f);
		// fontBig takes its page from the "fontBig" region of the loaded atlas instead of a
		// separate texture.
		fontBig = new BitmapFont(Gdx.files.internal("data/fontBig.fnt"), tr2, false);

		skin = manager.get("data/uiskin.json");

		// The defaults apply on a first run: every toggle starts on, and the name fields start
		// empty.
		blood = prefs.getBoolean("blood", true);
		tuto = prefs.getBoolean("tuto", true);
		sound = prefs.getBoolean("sound", true);
		music = prefs.getBoolean("music", true);
		vibrator = prefs.getBoolean("vibrator", true);

		minHighScore = prefs.getInteger("minHighScore", 0);

		name = prefs.getString("name", "");
		name2 = prefs.getString("name2", "");
		location = prefs.getString("location", "");


		// Order matters only in that the Ouya check in create() has already cleared isAndroid.
		if (isAndroid){
			controlManager = new ControlManagerAndroid();
		}
		else if (isOuya){
			controlManager = new ControlManagerOuya();
		}
		else if (isDesktop){
			controlManager = new ControlManagerDesktop();
		}
		

		gameScreen = new GameScreen(this);
		titleScreen = new TitleScreen(this);
		screenFin = new ScreenFin(this);

		this.setScreen(titleScreen);
	
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen before the assets it draws with are released.
		super.dispose();
		manager.dispose();
		// Closed while still loading: the atlas and the fonts are not made yet.
		if (atlas == null)
			return;
		atlas.dispose();
		fuente.dispose();
		fontBig.dispose();
		fontSmall.dispose();
		fontSmall.dispose();
	}

	public static void restart(){
	}

}
