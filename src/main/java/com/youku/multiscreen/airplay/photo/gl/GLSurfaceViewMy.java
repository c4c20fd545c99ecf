/*
 * Renders photos with OpenGL ES 2.0 only on request. setBitmap stores a bitmap under the view's
 * lock and asks for a frame; onDrawFrame on the GL thread takes it, uploads it into the older of
 * two textures and starts a transition. While the transition runs, each frame draws the previous
 * photo and then the new one with the effect applied, and asks for another frame until progress
 * reaches 1.
 */
package com.youku.multiscreen.airplay.photo.gl;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows one photo at a time, fitted to the view, changing to the next with the transition of the
 * current effect id (the theme's index in AirplayConstant.SlideShowsTypeArray): 0 none, 1 dissolve,
 * 2 push from the right, 3 wipe down, 4 zoom. setBitmap and setEffectId may be called from any
 * thread; the GL thread picks the new values up when it draws.
 */
public class GLSurfaceViewMy extends GLSurfaceView {

	/**
	 * Progress p runs from 0 to 1 over this time, e.g. 400 ms in gives p = 0.5.
	 */
	private static final long TRANSITION_MS = 800;

	/**
	 * Clip position = corner × fit size × scale + offset, so an offset of 2 moves the quad a full
	 * view width or height, off screen.
	 */
	private static final String VERTEX_SHADER = "attribute vec2 aPos; attribute vec2 aTex; varying vec2 vTex;"
			+ " uniform vec2 uSize; uniform vec2 uOffset; uniform float uScale;"
			+ " void main() { vTex = aTex; gl_Position = vec4(aPos * uSize * uScale + uOffset, 0.0, 1.0); }";
	private static final String FRAGMENT_SHADER = "precision mediump float; varying vec2 vTex;"
			+ " uniform sampler2D uTex; uniform float uAlpha;"
			+ " void main() { gl_FragColor = texture2D(uTex, vTex) * uAlpha; }";

	private final PhotoRenderer mRenderer = new PhotoRenderer();
	/**
	 * Sampled only when a new photo is uploaded, so a change here takes effect from the next
	 * photo's transition.
	 */
	private volatile int mEffectId = 0;
	/**
	 * Guarded by this view's monitor; a second setBitmap before the next frame replaces the first,
	 * which is then never drawn.
	 */
	private Bitmap mPendingBitmap;

	public GLSurfaceViewMy(Context context) {
		this(context, null);
	}

	public GLSurfaceViewMy(Context context, AttributeSet attrs) {
		super(context, attrs);
		setEGLContextClientVersion(2);
		setRenderer(mRenderer);
		// Frames come only from requestRender, so onDrawFrame asks for the next frame itself while
		// a transition runs.
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public void setEffectId(int effectId) {
		mEffectId = effectId;
	}

	public void setBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		synchronized (this) {
			mPendingBitmap = bitmap;
		}
		requestRender();
	}

	/**
	 * Reads and clears in one synchronized step, so each bitmap is uploaded once.
	 */
	private synchronized Bitmap takePendingBitmap() {
		Bitmap b = mPendingBitmap;
		mPendingBitmap = null;
		return b;
	}

	private class PhotoRenderer implements GLSurfaceView.Renderer {
		/**
		 * Four vertices of x, y, u, v: 16 floats of 4 bytes each, with a 16-byte stride per
		 * vertex.
		 */
		private final FloatBuffer mQuad = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		private int mProgram;
		private int mViewWidth = 1, mViewHeight = 1;
		/** [0] the photo being shown, [1] the one before it. */
		private final int[] mTextures = new int[2];
		private final float[] mAspect = new float[2];
		private long mTransitionStart;
		private int mTransitionEffect;

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			// Strip order bottom-left, bottom-right, top-left, top-right; v is 0 at the top
			// because GLUtils puts the bitmap's first (top) row at v = 0.
			mQuad.put(new float[] { -1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0 }).position(0);
			mProgram = GLES20.glCreateProgram();
			GLES20.glAttachShader(mProgram, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
			GLES20.glAttachShader(mProgram, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
			GLES20.glLinkProgram(mProgram);
			GLES20.glGenTextures(2, mTextures, 0);
			GLES20.glEnable(GLES20.GL_BLEND);
			// The source is treated as premultiplied and uAlpha scales all four channels, so an
			// opaque photo dissolving at p = 0.3 gives 30% new over 70% old.
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			// onSurfaceCreated runs again when the GL context is recreated and the old textures
			// are gone, so both slots are marked empty.
			mAspect[0] = mAspect[1] = 0;
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			GLES20.glViewport(0, 0, width, height);
			// Kept at least 1 so the view aspect in draw never divides by zero.
			mViewWidth = Math.max(width, 1);
			mViewHeight = Math.max(height, 1);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			Bitmap bitmap = takePendingBitmap();
			if (bitmap != null) {
				// Swap: the shown photo becomes the previous one, and the former previous texture
				// is reused for the new photo.
				int t = mTextures[1];
				mTextures[1] = mTextures[0];
				mTextures[0] = t;
				mAspect[1] = mAspect[0];
				// E.g. 1920x1080 gives 1.78.
				mAspect[0] = (float) bitmap.getWidth() / Math.max(bitmap.getHeight(), 1);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
				GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
				mTransitionStart = SystemClock.uptimeMillis();
				// The effect is fixed per photo, so calling setEffectId during a transition does
				// not change it.
				mTransitionEffect = mEffectId;
			}
			GLES20.glClearColor(0, 0, 0, 1);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			// No photo uploaded yet, so the frame stays black.
			if (mAspect[0] == 0) {
				return;
			}
			GLES20.glUseProgram(mProgram);
			float p = Math.min(1f, (SystemClock.uptimeMillis() - mTransitionStart) / (float) TRANSITION_MS);
			// No effect, or no previous photo to move away from: the new photo is shown complete
			// at once.
			if (mTransitionEffect == 0 || mAspect[1] == 0) {
				p = 1f;
			}
			if (p < 1f) {
				draw(mTextures[1], mAspect[1], 0, 0, 1, 1);
			}
			switch (mTransitionEffect) {
			case 1: draw(mTextures[0], mAspect[0], 0, 0, 1, p); break;
			// The offset goes from 2 (off the right edge) to 0; at p = 0.5 the photo is centred on
			// the right edge.
			case 2: draw(mTextures[0], mAspect[0], 2 * (1 - p), 0, 1, 1); break;
			// Positive y is up in clip space, so the photo starts above the view and slides down
			// into place.
			case 3: draw(mTextures[0], mAspect[0], 0, 2 * (1 - p), 1, 1); break;
			case 4: draw(mTextures[0], mAspect[0], 0, 0, p, 1); break;
			// Effect 0 and any id outside 1 to 4 are drawn without a transition.
			default: draw(mTextures[0], mAspect[0], 0, 0, 1, 1); break;
			}
			if (p < 1f) {
				requestRender();
			}
		}

		/** Draws a texture fitted to the view, moved by (dx, dy), scaled and faded. */
		private void draw(int texture, float aspect, float dx, float dy, float scale, float alpha) {
			float viewAspect = (float) mViewWidth / mViewHeight;
			// Fits the photo in the view: e.g. a 1.78 photo in a 1.33 view gives sx = 1 and sy ≈
			// 0.75, leaving bars above and below.
			float sx = aspect > viewAspect ? 1 : aspect / viewAspect;
			float sy = aspect > viewAspect ? viewAspect / aspect : 1;
			int pos = GLES20.glGetAttribLocation(mProgram, "aPos");
			int tex = GLES20.glGetAttribLocation(mProgram, "aTex");
			mQuad.position(0);
			GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, mQuad);
			// Texture coordinates start after the two position floats of each vertex.
			mQuad.position(2);
			GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, mQuad);
			GLES20.glEnableVertexAttribArray(pos);
			GLES20.glEnableVertexAttribArray(tex);
			GLES20.glUniform2f(GLES20.glGetUniformLocation(mProgram, "uSize"), sx, sy);
			GLES20.glUniform2f(GLES20.glGetUniformLocation(mProgram, "uOffset"), dx, dy);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "uScale"), scale);
			GLES20.glUniform1f(GLES20.glGetUniformLocation(mProgram, "uAlpha"), alpha);
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, "uTex"), 0);
			GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		}

		private int shader(int type, String source) {
			int s = GLES20.glCreateShader(type);
			GLES20.glShaderSource(s, source);
			GLES20.glCompileShader(s);
			return s;
		}
	}
}
