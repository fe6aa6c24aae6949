/*
 * Base for libGDX screens. show() takes the game's font, batch and stage, builds a camera sized to
 * the configured virtual screen, routes input through the stage, a gesture detector and the screen
 * itself, then calls the subclass's create(). Each render() clears to white, advances currentTime,
 * pushes the camera projection to the batch and, when enabled, to the shape renderer, then calls
 * update() and draw() in that order. Every input and gesture callback here returns false, so
 * events stay unhandled unless a subclass overrides them.
 */
package com.rennerix.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.rennerix.libgdx.utils.DConfig;

public abstract class BaseScreen extends InputAdapter implements Screen, GestureDetector.GestureListener {
	protected DGame 			game;
	/**
	 * Seconds since the last show(); reset there and increased by delta on every render().
	 */
	protected float 			currentTime;
	protected BitmapFont 		font;
	protected InputMultiplexer 	inputProcess;
	protected Stage 			stage;

	protected OrthographicCamera camera;
	protected ShapeRenderer 	shapeRenderer;
	protected SpriteBatch 		stageBatch;
	protected SpriteBatch 		batch;
	
	public BaseScreen(DGame game) {
		this.game = game;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	/**
	 * Called as the last step of show(), so subclasses can rely on font, batch, camera, stage and
	 * input already being set up.
	 */
	abstract protected void create();
	
	@Override
	public void dispose() {
		if (inputProcess!=null) {
			inputProcess = null;
		}
		// The stage comes from the game, so it is only cleared here, not disposed.
		if(stage!=null) {
			stage.clear();
		}

		// Null when DConfig.hasShapeRender was false at show(), hence the check.
		if (shapeRenderer!=null) {
			shapeRenderer.dispose();
		}
	}
	
	@Override
	public void show() {
		currentTime = 0;

		font = game.getFont();
		batch = game.getBatch();
		
		// Only created under this flag; render() checks the same flag before touching it.
		if (DConfig.hasShapeRender) {
			shapeRenderer = new ShapeRenderer();			
		}

		// Initialize the camera and the stage
		camera = new OrthographicCamera(DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT);
		// Centres the camera on the virtual screen so world (0,0) maps to the bottom-left corner.
		camera.position.set(DConfig.SCREEN_WIDTH/2, DConfig.SCREEN_HEIGHT/2,0);
		stage = game.getStage();
		stageBatch = stage.getSpriteBatch();

		// Order matters: the multiplexer offers each event to the stage first, then the gesture
		// detector, then this screen, stopping at the first that returns true.
		inputProcess = new InputMultiplexer();
		inputProcess.addProcessor(stage);
		inputProcess.addProcessor(new GestureDetector(this));
		inputProcess.addProcessor(this);
		
		Gdx.input.setInputProcessor(inputProcess);
		create();
	}

	abstract protected void update(float delta);

	abstract protected void draw(float delta);

	/**
	 * Must be called between batch.begin() and end(). It draws three lines of text 20 units apart,
	 * right of centre. Heap sizes are divided by 1000, so 2,500,000 bytes shows as 2500 Kb.
	 */
	protected void drawMemory(SpriteBatch batch) {
		String text = "FPS: " + Gdx.graphics.getFramesPerSecond();
		font.setColor(Color.PINK);
		font.draw(batch, text, DConfig.SCREEN_WIDTH/2+250, DConfig.SCREEN_HEIGHT/2+240);
		
		// memory usage in Kb
		long memory = Gdx.app.getJavaHeap()/1000;
		text = "Java Heap: " + memory + " Kb";			
		font.draw(batch, text, DConfig.SCREEN_WIDTH/2 + 250, DConfig.SCREEN_HEIGHT/2+220);

		// memory used by libGDX C code
		memory = Gdx.app.getNativeHeap()/1000;
		text = "Native Heap: " + memory + " Kb";
		font.draw(batch, text, DConfig.SCREEN_WIDTH/2 + 250, DConfig.SCREEN_HEIGHT/2+200);
	}

	/**
	 * Leaves the shared font's colour set to green for any text drawn after it.
	 */
	public void drawFps(SpriteBatch batch) {
		String text = "FPS: " + Gdx.graphics.getFramesPerSecond();
		font.setColor(Color.GREEN);
		font.draw(batch, text, DConfig.SCREEN_WIDTH/2, DConfig.SCREEN_HEIGHT - 20);
	}
	
	@Override
	public void render(float delta) {
		//Clear Screen
		GLCommon gl = Gdx.gl;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		currentTime += delta;

		// Update camera
		camera.update();
		// Set before update() and draw() so anything the subclass draws with batch uses camera
		// coordinates rather than raw pixels.
		batch.setProjectionMatrix(camera.combined);
		
		if (DConfig.hasShapeRender) {
			shapeRenderer.setProjectionMatrix(camera.combined);			
		}
		
		update(delta);
		draw(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Ignores the real window size and keeps the stage at the fixed virtual size, without
		// preserving aspect ratio.
		stage.setViewport(DConfig.SCREEN_WIDTH, DConfig.SCREEN_HEIGHT, false);
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Returns the runtime class name, so each subclass reports its own name.
	 */
	public String getName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * This and the gesture callbacks below return false, leaving the event unhandled.
	 */
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {

		return false;

	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {

		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {

		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
			Vector2 pointer2) {
		return false;
	}
}
