/*
 * Draws an animated OpenGL ES live-wallpaper scene: a background image, moving coloured line
 * sprites, pulsing rings, a crest and an optional FPS label. The Handler loop in update moves and
 * replaces the line objects in Objects.myballs every UPDATE_TIME ms, while onDrawFrame draws them,
 * so both share that list and the static flags such as bPause. onSurfaceCreated must run before
 * anything is drawn: it builds the OpenGL wrapper, creates fonts and named vertices once, applies
 * saved preferences and only then clears bPause. release stops the loop and frees every texture
 * and vertex.
 */
package com.pelbevia.saibaba;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;

import com.pelbevia.saibaba.GLWallpaperService.GLWallpaperService;
import com.pelbevia.saibaba.graphics.OpenGL;
import com.pelbevia.saibaba.graphics.Utils;
import com.pelbevia.saibaba.graphics.Vertexes;
import com.pelbevia.saibaba.texts.DynamicText3D;
import com.pelbevia.saibaba.textures.Textures;
import com.pelbevia.saibaba.utils.ScaleAnimator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLRenderer implements GLWallpaperService.Renderer {
	
	public static String GL_VERSION;
	
	/**
	 * Opened with MODE_PRIVATE in onSurfaceCreated; loadSavedPrefs reads every setting from it.
	 */
	public static final String SHARED_PREFS_NAME="saibaba_shared_prefs";
	private SharedPreferences mPreferences;
	 
	private String mBGImage;
	/**
	 * Index 0 to 4 choosing the ground texture in draw_bg; any other value activates no texture
	 * there.
	 */
	private int mBackgroundImage=0;
	/**
	 * Index 0 to 4 choosing the crest texture in draw_cimer; other values activate nothing.
	 */
	private int mcimerImage=0;
	
	private String mInner;
	private String mBall;
	
	private String mcimer;
	/**
	 * Parsed with Integer.parseInt on every frame, adding 0.2 per unit to crest and ring scale, so
	 * "2" adds 0.4; a non-numeric value throws.
	 */
	private String mCrestSize;
	private String mInnerColor;
	
	/**
	 * Starts true so the update loop and draw_all do nothing until onSurfaceCreated has loaded
	 * everything.
	 */
	public static boolean bPause=true;
	public static boolean mRings=true;
	static boolean mChangeRings=false;
	private static boolean mDepth;
	private static boolean mFPS;
	private static boolean mBG=false;
	
	public static String mCrest="saibaba";
	private static boolean mSrehs=false;
	
	public static float SCALE=1;
	/**
	 * draw_rings advances it with next() each frame and draw_cimer only reads value(); draw_rings
	 * runs first in draw_all, so the crest pulses with that same frame's value.
	 */
	public static ScaleAnimator iAnimator = new ScaleAnimator(0.2f, 0.4f, 0.002f, true);
	/**
	 * Total spin in degrees that draw_all has applied to the matrix, kept in [0,360); crest,
	 * background and sreh rotate by -angle so they do not spin.
	 */
	public static float angle=0;
	/**
	 * Advanced once per background draw; its value is the ground's y offset.
	 */
	public static ScaleAnimator iBGAnimator = new ScaleAnimator(1.0f, 1000f, 0.6f, true);
	
	OpenGL opengl;	
	/**
	 * Crest flip counter, stepped by 3 per crest frame and reset once above 1800.
	 */
	private long cnt=0;
	private Context mycontext;
	private DynamicText3D fps_text;
	private double NOW_FPS=60;
	float mSensorX = 0.0f;
	float mSensorY = 0.0f;
	float mSensorZ = 0.0f;
	public float xOffset = 0.0f;
	public float yOffset = 0.0f;
	private boolean mRotate = true;
	private boolean mMukharvind = true;
	public boolean bCalcRun=true;
	
	/**
	 * Delay in milliseconds between runs of update.
	 */
	long UPDATE_TIME=30;
	
	public static int mLineNumbers;
	
	Runnable update = new Runnable() {
		/** Moves the lines, replaces the ones that left the screen and re-posts itself. */
		@Override
		public void run() {
			
			if(!bPause && Objects.myballs!=null){
				// Walking from the end means removing element i leaves the indices still to visit
				// unchanged.
				for (int i=Objects.myballs.size()-1; i>=0; i--) {
					
					ObjectBall myball = Objects.myballs.get(i);
					
					if (myball != null) {
						
						// Lines of this type are replaced as soon as they leave, which keeps their
						// number steady.
						if(myball.type.equals("out_from_in")){
							int from_to=myball.from_to;
							// from_to picks the travel direction: 0 moves up in y until above 12,
							// 1 down until below -6, 2 left in x until below -6, 3 right until
							// above 8.
							if(from_to==0){
								myball.y += myball.vely;
								if (myball.y > 12.0f) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in",0);
								}
							}
							else if(from_to==1){
								myball.y -= myball.vely;
								if (myball.y < -6.0f) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in",0);
								}	
							}
							else if(from_to==2){
								myball.x -= myball.velx;
								if (myball.x < -6.0f) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in",0);
								}	
							}
							else if(from_to==3){
								myball.x += myball.velx;
								if (myball.x > 8.0f) {
									Objects.myballs.remove(i);
									Objects.addnewBall("out_from_in",0);
								}	
							}
							
						}
						else{
							// Any other type is only removed, with no replacement, so these lines
							// thin out.
							int from_to=myball.from_to;
							if(from_to==0){
								myball.y += myball.vely;
								if (myball.y > 12.0f) {
									Objects.myballs.remove(i);
								}
							}
							else if(from_to==1){
								myball.y -= myball.vely;
								if (myball.y < -6.0f) {
									Objects.myballs.remove(i);
								}	
							}
							else if(from_to==2){
								myball.x -= myball.velx;
								if (myball.x < -6.0f) {
									Objects.myballs.remove(i);
								}	
							}
							else if(from_to==3){
								myball.x += myball.velx;
								if (myball.x > 8.0f) {
									Objects.myballs.remove(i);
								}	
							}
						}
					}
					
				}
			}
			// Re-posts itself even while paused, so the loop runs until release removes the
			// callback.
			mHandler.postDelayed(update, UPDATE_TIME);
		}
	};
	
	Handler mHandler=null;
	
	float [] ringcoords={512,0,128,128};
	/**
	 * Guards the one-time font and vertex creation when the surface is created again.
	 */
	private boolean bLoaded=false;
	
	public OpenGLRenderer(Context context) {
		mycontext=context;
		
		if(mHandler==null){
			// The Handler uses the constructing thread's looper; posting update here starts the
			// loop at once, though it does nothing while bPause is true.
			mHandler=new Handler();
			mHandler.post(update);
		}
	}
	
	/**
	 * Applies every saved setting; setNewInner and setNewBall replace vertices that init created,
	 * so this must run after init. The numeric string prefs throw NumberFormatException if not
	 * integers.
	 */
	void loadSavedPrefs(SharedPreferences prefs) {
		mCrestSize=prefs.getString("saibaba_wallpaper_crestsize", "1");
		mInner=prefs.getString("saibaba_wallpaper_inners", "ring1");
		
		setNewInner(mInner);
		
		mInnerColor=prefs.getString("saibaba_wallpaper_inner_colors", "color1");
		
		mcimer = prefs.getString("saibaba_wallpaper_cimerImage", "0");
		mcimerImage=Integer.parseInt(mcimer);
		mBGImage=prefs.getString("saibaba_wallpaper_title", "0");
		mBackgroundImage=Integer.parseInt(mBGImage);
		
		String ball=prefs.getString("saibaba_wallpaper_balls", "ball0");
		setMBall(ball);
		
		setNewBall(ball);
		
		mRings=prefs.getBoolean("saibaba_wallpaper_rings_on", true);
		mBG=prefs.getBoolean("saibaba_wallpaper_bg_on", true);
		mRotate = prefs.getBoolean("saibaba_wallpaper_rotate_on", true);
		mMukharvind = prefs.getBoolean("saibaba_wallpaper_crest_on", true);
		
		// The new line count only takes effect because the existing balls are removed and a fresh
		// set is generated.
		Objects.MAXLINES=Integer.parseInt(prefs.getString("saibaba_wallpaper_line_numbers", "10"));
		Objects.removeBalls();
		Objects.addnewBalls();
	}
	
	/**
	 * Maps "ball0" to "ball6" to a line drawable (an unknown name leaves 0) and rebuilds the
	 * "csik0" vertex with it: ball4 to ball6 get 70x70, ball0 gets 8x128 and the rest 16x128.
	 */
	void setNewBall(String ball){
		int mball=0;
		if(ball.equals("ball0")) mball=R.drawable.csik0;
		else if(ball.equals("ball1")) mball=R.drawable.csik1;
		else if(ball.equals("ball2")) mball=R.drawable.csik2;
		else if(ball.equals("ball3")) mball=R.drawable.csik3;
		else if(ball.equals("ball4")) mball=R.drawable.csik4;
		else if(ball.equals("ball5")) mball=R.drawable.csik5;
		else if(ball.equals("ball6")) mball=R.drawable.csik6;
		
		String v="csik0";
		
		// Release, vertex removal and texture removal come before the re-add so the name is reused
		// without leaving the old texture behind.
		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		if(ball.equals("ball4"))Vertexes.addSquare3D(v, mball, 70,70);
		else if(ball.equals("ball5"))Vertexes.addSquare3D(v, mball, 70,70);
		else if(ball.equals("ball6"))Vertexes.addSquare3D(v, mball, 70,70);
		else {
			int x=6;
			int y=128;
			if(ball.equals("ball0")){x=8;}
			else x=16;
			Vertexes.addSquare3D(v, mball, x,y);
		}
	}
	
	void setNewCrest(String crest){
		// crest is not used. The crest is always rebuilt from R.drawable.cimer.
		int dm=R.drawable.cimer;
		String v="cimer";
		
		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		Vertexes.addSquare3D(v, dm, 66, 66);
	}
	
	/**
	 * Maps "ring0" to "ring3" to a drawable (an unknown name leaves 0) and rebuilds the "ring0"
	 * vertex that draw_rings draws.
	 */
	void setNewInner(String inner){
		
		int dm=0;
		if(inner.equals("ring1")) dm=R.drawable.ring1;
		else if(inner.equals("ring0")) dm=R.drawable.ring0;
		else if(inner.equals("ring2")) dm=R.drawable.ring2;
		else if(inner.equals("ring3")) dm=R.drawable.ring3;
		
		String v="ring0";
		
		Vertexes.selectVertex(v).release();
		Vertexes.removeVertex(v);
		Textures.removeTexture(v);
		Vertexes.addSquare3D(v, dm, 66, 66);
		
	}
	
	public static Bitmap fontBitmap;

	private int width;

	private int height;
    /**
     * Cuts the font sheet into square cells one sixteenth of its width, numbered row by row: a
     * 256x256 sheet gives 16 px cells, and the cell in row 2, column 3 is number 35. Each cell
     * becomes a 3D and a 2D vertex named fontchar3D<n> and fontchar2D<n>.
     */
    static void createFontTextures(){
    	
    	fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565);
    	
        // -- Generate textures for the font chars
    	int charSpriteSize = fontBitmap.getWidth() / 16;
    	int spriteNumber=0;
    	for (int y = 0; y < fontBitmap.getHeight() ; y += charSpriteSize) {
    		for (int x = 0; x < fontBitmap.getWidth(); x += charSpriteSize) {
    			Bitmap charBitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Bitmap.Config.ARGB_8888);
    			Canvas textureCanvas = new Canvas(charBitmap);
    			Rect areaRect = new Rect(x, y, x+charSpriteSize, y+charSpriteSize);
    			Rect canvasRect = new Rect(0, 0, charSpriteSize, charSpriteSize);
    			textureCanvas.drawBitmap(fontBitmap, areaRect, canvasRect, new Paint());
    			Vertexes.addSquare3D("fontchar3D"+spriteNumber, charBitmap, charSpriteSize, charSpriteSize);
    			charBitmap.recycle();
    			spriteNumber++;
    		}
    	}
    	
    	// Numbering restarts so each 2D sprite's number matches the 3D sprite of the same cell.
    	spriteNumber=0;
    	for (int y = 0; y < fontBitmap.getHeight() ; y += charSpriteSize) {
    		for (int x = 0; x < fontBitmap.getWidth(); x += charSpriteSize) {
    			Bitmap charBitmap = Bitmap.createBitmap(charSpriteSize, charSpriteSize, Bitmap.Config.ARGB_8888);
    			Canvas textureCanvas = new Canvas(charBitmap);
    			Rect areaRect = new Rect(x, y, x+charSpriteSize, y+charSpriteSize);
    			Rect canvasRect = new Rect(0, 0, charSpriteSize, charSpriteSize);
    			textureCanvas.drawBitmap(fontBitmap, areaRect, canvasRect, new Paint());
    			Vertexes.addSquare2D("fontchar2D"+spriteNumber, charBitmap, charSpriteSize, charSpriteSize, false);
    			charBitmap.recycle();
    			spriteNumber++;
    		}
    	}
    	
    }

	/**
	 * The OpenGL wrapper is rebuilt on each surface creation, but fonts and vertices only on the
	 * first. width and height are read before init because init sizes the ground and sreh from
	 * them, and the old textures and vertices are cleared before any are created.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Setup your OpenGL environment here, load textures and 3D models.
		
		if(gl!=null){
			opengl = new OpenGL(gl, mycontext);
			opengl.init();
			
			Objects.addnewBalls();
			Objects.addnewRings();
			// Resets the spin counter along with the new wrapper, keeping angle in step with the
			// matrix rotation draw_all applies.
			angle=0;
			
			if(!bLoaded){
				fontBitmap = Utils.loadBitmapResource(R.drawable.font1, Bitmap.Config.RGB_565);
				
				SCALE=Utils.getScale(mycontext);
				width=Utils.getWidth(mycontext);
				height=Utils.getHeight(mycontext);
				
				Textures.removeTextures();
				Vertexes.removeVertexes();
				
				createFontTextures();
				
				init();
				bLoaded=true;
			}
			
			// Preferences load last, after init, and bPause is cleared only after that, so the
			// first drawn frame already uses the saved settings.
			mPreferences=mycontext.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			loadSavedPrefs(mPreferences);
			bPause=false;
		}
		
	}
	/**
	 * Sets a 45 degree perspective with near 0.1 and far 100 (a 1080x1920 surface gives ratio
	 * 0.5625), then rotates 270 degrees about z and moves 7 along z; angle goes back to 0 with the
	 * newly set matrix.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if(gl!=null){
			float ratio = (float) width / height;
			opengl.createViewPort(width, height);
			opengl.setPerspective(45.0f, ratio, 0.1f, 100f);
			
			
			opengl.rotate(270,0,0,1).translate(0,0,7);
			
			angle=0;
		}
	}
	
	/**
	 * Degrees added per frame when rotation is on; 0.3 gives one full turn every 1200 frames.
	 */
	float iangle=0.3f;
	
	/**
	 * Colour and depth are cleared even while paused, so a paused frame stays empty.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		
		// Render here.
		
		gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		if(!bPause)draw_all();
	}
	
	/**
	 * Background first, then alpha blending for the lines and rings, then crest, FPS and sreh in
	 * transparent-background mode. Any exception is caught, so a failing frame is drawn only in
	 * part and the renderer keeps going.
	 */
	private void draw_all(){
		
		try{
			
			draw_bg();
			
			if(!bPause && mRotate){
			angle+=iangle;
			if(angle>=360) angle-=360.0f;
			opengl.rotate(iangle,0,0,1);
			}
			
			opengl.setAlphaBlendEnabled();
			draw_lines();
			
			draw_rings();
			
			opengl.setAlphaBlendDisabled();
			opengl.setClearTransparentBGEnabled();
			
			
			if(mMukharvind)draw_cimer();
			
			draw_fps();
			if(mSrehs){
				draw_sreh();
			}
			
			opengl.setClearTransparentBGDisabled();
		}catch(Exception e){}
		
	}
	
	/**
	 * Registers the fixed named vertices: five 66x66 crest variants, five grounds of width by 2x
	 * width, the ring, the line sprite (replaced later by setNewBall), the sreh sized by height,
	 * and the FPS text. It needs opengl, width and height already set.
	 */
	void init(){
		
		Vertexes.addSquare3D("cimer", R.drawable.cimer, 66,66);
		Vertexes.addSquare3D("cimer1", R.drawable.cimer1, 66,66);
		Vertexes.addSquare3D("cimer2", R.drawable.cimer2, 66,66);
		Vertexes.addSquare3D("cimer3", R.drawable.cimer3, 66,66);
		Vertexes.addSquare3D("cimer4", R.drawable.cimer4, 66,66);
		
		Vertexes.addSquare2D("ground", R.drawable.ground5, width,width*2,false);
		
		Vertexes.addSquare2D("ground1", R.drawable.ground51,  width,width*2,false);
		Vertexes.addSquare2D("ground2", R.drawable.ground52,  width,width*2,false);
		Vertexes.addSquare2D("ground3", R.drawable.ground53,  width,width*2,false);

		Vertexes.addSquare2D("ground4", R.drawable.ground54,  width,width*2,false);	
		
		Vertexes.addSquare3D("ring0", R.drawable.ring0, 66, 66);
		
		Vertexes.addSquare3D("csik0", R.drawable.csik0, 6,90);
		
		Vertexes.addSquare3D("sreh", R.drawable.sreh, height, height);
		
		// The random suffix gives the text a vertex name that is unlikely to clash with an earlier
		// one.
		fps_text=new DynamicText3D(mycontext, opengl, "text"+Utils.getRandomInt(1000000), -0.7f, 0.35f, -22, "ffffff", 0, false).setScale(1.0f);
		fps_text.setText("fps").setDrawScale(0.2f);
	}
	
	/**
	 * cnt steps by 3 per frame; above 1440 the second pass tilts around x by cnt-1440 degrees,
	 * reaching 363 at cnt 1803 before the reset. This gives about 120 flipping frames after 480
	 * still ones.
	 */
	private void draw_cimer(){
		// The cimer
		
		int from_to_fade=90*8*2;
		cnt+=3;
		
		
		if(mcimerImage==0){
			Vertexes.selectVertex("cimer").activateTexture();
		}
		else if(mcimerImage==1){
			Vertexes.selectVertex("cimer1").activateTexture();
		}
		else if(mcimerImage==2){
			Vertexes.selectVertex("cimer2").activateTexture();
		}
		else if(mcimerImage==3){
			Vertexes.selectVertex("cimer3").activateTexture();
		}
		else if(mcimerImage==4){
			Vertexes.selectVertex("cimer4").activateTexture();
		}
		float anim=iAnimator.value();
		// Same size offset as in draw_rings, so crest and rings grow together.
		float plus=0.2f*(Integer.parseInt(mCrestSize));
		// The first pass is a faint, unscaled copy at z -10.4; the second, fully opaque copy at
		// -10.5 carries the pulse and the flip.
		if(!mSrehs)opengl.color4f(1,1,1,0.30f);
		else opengl.colorFromHEX("ffffff33");
		
		
		opengl.saveMatrix();
		opengl.translate(0,0,-10.4f);
		if(!bPause && mRotate) opengl.rotate(-angle,0,0,1);
		// Every variant is drawn through the "cimer" vertex after its own texture was activated
		// above.
		Vertexes.selectVertex("cimer").draw(false);
		opengl.loadMatrix();
				
		if(!mSrehs)opengl.color4f(1f,1f,1f,1f);
		else opengl.colorFromHEX("ffffffee");	
		
		opengl.saveMatrix();
		opengl.translate(0,0,-10.5f);
		opengl.scale(1.0f+anim+plus, 1.0f+anim+plus, 1.0f+anim+plus);
		
		if(!bPause && mRotate) opengl.rotate(-angle,0,0,1);
		
		if(cnt>from_to_fade) opengl.rotate(-(cnt-from_to_fade),1,0,0);
		
		Vertexes.selectVertex("cimer").draw(false);
		opengl.loadMatrix();
		
		if(cnt>1800)cnt=0;
	}
	
	/**
	 * The ground moves along y by iBGAnimator's next value and is rotated 270 degrees between
	 * setOrthoStart and setOrthoEnd; every variant is drawn through the "ground" vertex with the
	 * texture chosen above.
	 */
	private void draw_bg(){
		if(mBG){
			if(mBackgroundImage==0)Vertexes.selectVertex("ground").activateTexture();
			else if(mBackgroundImage==1)Vertexes.selectVertex("ground1").activateTexture();
			else if(mBackgroundImage==2)Vertexes.selectVertex("ground2").activateTexture();
			else if(mBackgroundImage==3)Vertexes.selectVertex("ground3").activateTexture();
			else if(mBackgroundImage==4)Vertexes.selectVertex("ground4").activateTexture();
			
			opengl.setOrthoStart();
			opengl.color4f(1,1,1,1);
			opengl.saveMatrix();
			if(!bPause && mRotate) opengl.rotate(-angle,0,0,1);

			Vertexes.selectVertex("ground").translate(0, iBGAnimator.next().value()).rotate(270, 0, 0, 1).draw(true);

			opengl.loadMatrix();
			opengl.setOrthoEnd();
		}
	}
	
	private void draw_sreh(){
		Vertexes.selectVertex("sreh").activateTexture();
		opengl.saveMatrix();
		opengl.color4f(1,1,1,0.2f);
		opengl.translate(0,0,-11.2f );
		if(!bPause && mRotate) opengl.rotate(-angle,0,0,1);
		Vertexes.selectVertex("sreh").draw(true);
		opengl.loadMatrix();
	}
	
	/**
	 * The line texture is activated once, at the first element. If reading an element throws (for
	 * example when the list shrank during the loop), the rest of the frame's lines are skipped.
	 */
	private void draw_lines(){
		
		ObjectBall myball;
		if(Objects.myballs==null)return;
		for (int i=0; i<Objects.myballs.size(); i++) {
			
			try{
			myball = Objects.myballs.get(i);
			if(i==0){
				Vertexes.selectVertex("csik0").activateTexture();
			}
			}catch (Exception e) {break;}
			
			if(myball.type.equals("out_from_in")){
				
				int from_to=myball.from_to;
				int color=myball.color;
				opengl.saveMatrix();
				// The -4 and -2 offsets centre the update loop's travel area in front of the
				// camera at z -14.
				opengl.translate( myball.x-4.0f, myball.y-2.0f, -14.0f);
				float zoom=0;
				if(mDepth) zoom=myball.z;
				opengl.scale( 1.0f+zoom, 1.0f+zoom, 1.0f);
				
				// Together with the fixed 270 below, this aligns the sprite with its travel:
				// from_to 0 turns 270, 1 turns 90, 2 turns 0 and 3 turns 180 degrees.
				if(from_to==1)opengl.rotate(180,0,0,1);
				else if(from_to==2)opengl.rotate(90,0,0,1);
				else if(from_to==3)opengl.rotate(270,0,0,1);
				
				opengl.rotate(270,0,0,1);
				
				createColor(color, OpenGL.gl,1.0f);
				
				Vertexes.selectVertex("csik0").draw(true);
				
				opengl.loadMatrix();
				
			}
			else{
				
			int from_to=myball.from_to;
			int color=myball.color;
			opengl.saveMatrix();
			opengl.translate( myball.x-4.0f, myball.y-2.0f, -14.0f);
			float zoom=0;
			if(mDepth) zoom=myball.z;
			opengl.scale( 1.0f+zoom, 1.0f+zoom, 1.0f);
			
			if(from_to==1)opengl.rotate(180,0,0,1);
			else if(from_to==2)opengl.rotate(90,0,0,1);
			else if(from_to==3)opengl.rotate(270,0,0,1);
			
			opengl.rotate(270,0,0,1);
			
			createColor(color, OpenGL.gl,1.0f);
			
			Vertexes.selectVertex("csik0").draw(true);
			
			opengl.loadMatrix();
			
			}
		}
		
	}
	
	/**
	 * The shared pulse advances even when rings are off, so the crest keeps pulsing. Each ring
	 * spins by steps_angle, restarting at 1 once past 360, and its znow moves back and forth
	 * between z1 and z2 by step_z. Scale is 0.5+znow+anim+plus; for example 0.1, 0.3 and 0.2 give
	 * 1.1.
	 */
	private void draw_rings(){
		
				float anim=iAnimator.next().value();
				if(mRings){
				opengl.color4f(1,1,1,1);
				Vertexes.selectVertex("ring0").activateTexture();
				float plus=0.2f*(Integer.parseInt(mCrestSize));
				if(Objects.myrings==null)return;
				for (int i=0; i<Objects.myrings.size(); i++) {
					
					ObjectRing myring = Objects.myrings.get(i);
					myring.angle += myring.steps_angle;
					if(myring.angle>360){
						myring.angle=1;
					}
					
					// Every ring takes ring 0's colour, but the ring colour helpers set the same
					// RGB for codes 0 to 3 and nothing for other codes.
					int color = Objects.myrings.get(0).color;
					
					if(myring.znow<myring.z1){
						myring.bZfrom=true;
					}
					if(myring.znow>myring.z2){
						myring.bZfrom=false;
					}
					
					if(myring.bZfrom)myring.znow+=myring.step_z;
					else myring.znow-=myring.step_z;
					
					opengl.saveMatrix();
					opengl.translate(0.0f , 0.0f, -11.0f);
					opengl.scale(0.5f+myring.znow+anim+plus, 0.5f+myring.znow+anim+plus, 1.0f);
					opengl.rotate(myring.angle, 0, 0, 1);
					
					// color1 to color4 give white, red, green or blue at alpha 0.5; any other
					// value keeps the opaque white set above.
					if(mInnerColor.equals("color1"))createWhiteColorRing(color, OpenGL.gl,0.5f);
					else if(mInnerColor.equals("color2"))createRedColorRing(color, OpenGL.gl,0.5f);
					else if(mInnerColor.equals("color3"))createGreenColorRing(color, OpenGL.gl,0.5f);
					else if(mInnerColor.equals("color4"))createBlueColorRing(color, OpenGL.gl,0.5f);
					
					Vertexes.selectVertex("ring0").draw(true);
					opengl.loadMatrix();
				}
			}
		
	}
	
	/**
	 * Counts this frame and passes the milliseconds since FPSCounter.lastFpsTime to showFPS. The
	 * trailing space keeps substring(0,4) valid for short values: 59.87 shows "59.8" and 9.5 shows
	 * "9.5 ".
	 */
	private void draw_fps(){
		
		if(mFPS){
			Vertexes.selectVertex("cimer").activateTexture();
			
			FPSCounter.frameCounter++;
			int msec=(int) (System.currentTimeMillis()-FPSCounter.lastFpsTime);
			NOW_FPS=FPSCounter.showFPS(msec);
			fps_text.setText("FPS "+(""+NOW_FPS+" ").substring(0,4)).draw();
		}
	}
	
	
	/**
	 * Codes 0 to 3 pick one of four fixed RGB colours at the given alpha; any other code leaves
	 * the previous colour in place.
	 */
	void createColor(int color,GL10 gl,float alpha){
		if(color==0) opengl.color4f(0.90980392f, 0.2901961f, 0.015686275f,alpha);
		if(color==1) opengl.color4f(0.62352943f, 0.54509807f, 0.20392157f,alpha);
		if(color==2) opengl.color4f(0.9411765f, 0.7529412f, 0.0f,alpha);
		if(color==3) opengl.color4f(0.79607844f, 0.30980393f, 0.40392157f,alpha);
		
	}
	
	void createWhiteColorRing(int color,GL10 gl,float alpha){
		if(color==0) opengl.color4f(1,  1,1,alpha);
		if(color==2) opengl.color4f(1,  1,1,alpha);
		if(color==1) opengl.color4f(1,  1,1,alpha);
		if(color==3) opengl.color4f(1,  1,1,alpha);
	}
	
	void createRedColorRing(int color,GL10 gl,float alpha){
		if(color==0) opengl.color4f(1,  0,0.047058824f,alpha);
		if(color==2) opengl.color4f(1,  0,0.047058824f,alpha);
		if(color==1) opengl.color4f(1,  0,0.047058824f,alpha);
		if(color==3) opengl.color4f(1,  0,0.047058824f,alpha);
	}
	
	void createGreenColorRing(int color,GL10 gl,float alpha){
		if(color==0) opengl.color4f(0,  1f,0,alpha);
		if(color==2) opengl.color4f(0,  1f,0,alpha);
		if(color==1) opengl.color4f(0,  1f,0,alpha);
		if(color==3) opengl.color4f(0,  1f,0,alpha);
	} 
	
	void createBlueColorRing(int color,GL10 gl,float alpha){
		if(color==0) opengl.color4f(0,  0f,1f,alpha);
		if(color==2) opengl.color4f(0,  0f,1f,alpha);
		if(color==1) opengl.color4f(0,  0f,1f,alpha);
		if(color==3) opengl.color4f(0,  0f,1f,alpha);
	}
	
	/**
	 * Needs at least six hex digits, rrggbb; "ff8000" gives 1.0, about 0.502 and 0.0. Shorter or
	 * non-hex input throws.
	 */
	void createGLColorFromHEXA(GL10 gl,String sColor, float alpha){
		int r = Integer.parseInt(sColor.substring(0, 2) , 16);
		int g = Integer.parseInt(sColor.substring(2, 4) , 16);
		int b = Integer.parseInt(sColor.substring(4, 6) , 16);
		opengl.color4f(r/255f, g/255f, b/255f , alpha);
		
	}
	
	/**
	 * Removing the pending callback ends the self-re-posting loop, and every texture and vertex is
	 * freed.
	 */
	public void release(){
		bCalcRun=false;
		mHandler.removeCallbacks(update);
		update=null;
		Textures.removeTextures();
		Vertexes.removeVertexes();
	}
	// ----------------------------------------------------------------------
	// Variable setters / getters
	// ----------------------------------------------------------------------

	private Text text;

	public void setText(Text text) {
		this.text = text;
	}

	public Text getText() {
		return this.text;
	}

	/**
	 * Only records the ball name from preferences; the line texture itself is changed by
	 * setNewBall.
	 */
	public void setMBall(String mBall) {
		this.mBall = mBall;
	}

	public String getMBall() {
		return mBall;
	}

}
