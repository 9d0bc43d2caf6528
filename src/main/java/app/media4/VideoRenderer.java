/*
 * Renders video frames at requested times by decoding a track into a pool of offscreen textures
 * and drawing the nearest buffered frame. onSizeChanged must run first, because it sizes the pool
 * from free heap, prepares both GL programs and opens the decoder. onFrame then reuses buffered
 * frames when they cover the time, and otherwise seeks or decodes onward until they do, drawing
 * through drawFrameAt. release tears everything down and logs the accumulated decode and draw
 * times. Subclasses change only mapTimestamp.
 */
package app.media4;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import java.nio.Buffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import app.dispatch6.SortComparator;
import app.selneTro.ValueSupplier;
import gl2.ExternalTexture;
import gl2.FrameBuffer;
import gl2.GlMatrix;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.OpacityDrawer;
import app.text.StringBuilderUtils;

public class VideoRenderer implements ExportCallback {

	/**
	 * Monitor for paused: onFrame waits on it after each decode while paused is true, so whatever
	 * clears paused must notify on this object.
	 */
	public final int[] lock = {};
	public final OpacityDrawer textureProgram;
	public final ColorOverrideDrawer outputProgram;
	public final MediaInfo track;
	public final ExternalTexture filter;
	/**
	 * Pool of VFrame slots: the first bufferCount entries hold decoded frames in timestamp order,
	 * and the rest are spare with timestamp Long.MAX_VALUE; drawFrameAt binary-searches it, so
	 * this order must hold.
	 */
	public final LinkedList frames;
	public final SortComparator comparator = new SortComparator(4);
	/**
	 * Reused probe for binarySearch, so a lookup allocates no frame.
	 */
	public final VFrame searchFrame = new VFrame();
	/**
	 * maxBufferSize is how many frames fit in free heap, set in onSizeChanged; width and height
	 * are the size every slot texture must match.
	 */
	public int bufferCount, width, height, maxBufferSize;
	/**
	 * lastFrameTimeUs is the timestamp of the first frame decoded after seeking to 0, and any
	 * frame decoded with it is flagged firstFrame; fillTimeMs and renderTimeMs sum wall-clock
	 * milliseconds spent decoding and drawing.
	 */
	public long fillTimeMs, lastFrameTimeUs, renderTimeMs;
	public HandlerThread renderThread;
	public boolean paused;
	public MediaDecoder decoder;

	public VideoRenderer(MediaInfo mediaTrack) {
		if (mediaTrack == null || mediaTrack.mediaType != MediaType2.VIDEO) {
			throw new IllegalArgumentException("mmd->" + mediaTrack);
		}
		track = mediaTrack;
		textureProgram = new OpacityDrawer();
		outputProgram = new ColorOverrideDrawer();
		filter = new ExternalTexture();

		frames = new LinkedList();
	}


	@Override
	public final void onFrame(FrameBuffer inputTexture, long presentationTimeUs) {
		// Subclasses remap the time here, so every comparison below uses the mapped value.
		final long timeUs = mapTimestamp(presentationTimeUs);
		// Example: buffered frames at 0, 33333 and 66666 with a time of 50000 skip decoding and
		// draw the 33333 frame.
		if (bufferCount > 0) {
			final VFrame first = (VFrame) frames.get(0);
			final VFrame last = (VFrame) frames.get(bufferCount - 1);
			// the requested time is already covered by the buffered frames
			if ((timeUs >= first.timestampUs && timeUs <= last.timestampUs)
					|| (timeUs > last.timestampUs && last.lastFrame) || (timeUs < first.timestampUs && first.firstFrame)) {
				long l = System.currentTimeMillis();
				drawFrameAt(inputTexture, timeUs);
				renderTimeMs += (System.currentTimeMillis() - l);
				return;
			}
		}
		long l = System.currentTimeMillis();
		if (bufferCount > 0) {
			// keep only the newest buffered frame, moved to the front
			for (int i = 0; i < bufferCount - 1; i++) {
				final VFrame vFrame = (VFrame) frames.get(i);
				vFrame.timestampUs = Long.MAX_VALUE;
				vFrame.lastFrame = false;
				vFrame.firstFrame = false;
			}
			// Swapping the newest frame to index 0 and resetting the rest leaves one live frame in
			// sorted order, so decoding can continue from it.
			Collections.swap(frames, 0, bufferCount - 1);
			bufferCount = 1;
		}
		// A time at or before the decoder's current position, or past rangeEndUs, cannot be
		// reached by decoding onward, so the decoder seeks; otherwise decoding resumes where it
		// stopped.
		if (timeUs <= decoder.presentationTimeUs || timeUs > decoder.rangeEndUs) {
			// a seek restarts the window, so the kept frame is dropped to keep the list sorted
			if (bufferCount > 0) {
				final VFrame kept = (VFrame) frames.get(0);
				kept.timestampUs = Long.MAX_VALUE;
				kept.lastFrame = false;
				kept.firstFrame = false;
				bufferCount = 0;
			}
			long p = timeUs;
			decoder.seek(p);
			// step back until the decoder reports a valid timestamp
			while (decoder.presentationTimeUs < 0 && p >= 0) {
				p -= 1000;
				decoder.seek(p);
			}
		}
		// Decodes one frame per pass into the next slot, stopping once a frame reaches timeUs or
		// the stream ends; a failed decode that is not end of stream throws.
		while (true) {
			final boolean b = decoder.decodeNext();
			// Pausing takes effect between frames; an interrupt while waiting becomes a
			// RuntimeException.
			synchronized (lock) {
				while (paused) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						Log.e("VideoRenderer", "onFrameDecoded: ", e);
						throw new RuntimeException(e);
					}
				}
			}
			if (b) {
				final long decodeTimeUs = decoder.presentationTimeUs;
				// Latches the decoded image into the external texture and copies its transform
				// matrix into textureProgram, so the copy below applies it.
				decoder.surfaceTexture.updateTexImage();
				final GlMatrix textureMatrix = textureProgram.textureBuffer;
				final SurfaceTexture surfaceTexture = decoder.surfaceTexture;
				if (surfaceTexture != null) {
					final float[] matrix = textureMatrix.matrix;
					surfaceTexture.getTransformMatrix(matrix);
					((Buffer) textureMatrix.buffer.put(matrix)).position(0);
				}

				if (this.bufferCount >= this.maxBufferSize) {
					// reuse the oldest frame
					final VFrame vFrame = (VFrame) frames.remove(0);
					vFrame.timestampUs = Long.MAX_VALUE;
					vFrame.lastFrame = false;
					vFrame.firstFrame = false;
					this.frames.add(vFrame);
					this.bufferCount--;
				}
				// bufferCount now indexes the first spare slot; its framebuffer is recreated when
				// missing or sized differently from width by height.
				final VFrame vFrame = (VFrame) this.frames.get(this.bufferCount);
				final int width = this.width;
				final int height = this.height;
				final FrameBuffer out = vFrame.texture;
				if (out == null || out.getWidth() != width || vFrame.texture.getHeight() != height) {
					if (vFrame.texture != null) {
						FrameBuffer.destroyFrameBuffer(vFrame.texture);
						vFrame.texture = null;
					}
					vFrame.texture = FrameBuffer.createWithColorTexture(width, height);
					if (vFrame.texture == null || !vFrame.texture.isValid()) {
						throw new RuntimeException("???");
					}
				}
				// Copies the external texture into the slot's own framebuffer, so the frame
				// survives the next decode.
				textureProgram.use();
				textureProgram.bindTexture("inputImageTexture", filter);
				textureProgram.render(vFrame.texture);
				GLES20.glUseProgram(0);

				vFrame.timestampUs = decodeTimeUs;

				// Matching the timestamp recorded in onSizeChanged marks the stream's first frame,
				// letting earlier requested times reuse it without seeking.
				if (decodeTimeUs == lastFrameTimeUs) {
					vFrame.firstFrame = true;
				}
				this.bufferCount++;
			} else {
				// At end of stream the newest frame is flagged lastFrame, so times beyond it are
				// served from the buffer.
				if (decoder.outputEOS) {
					if (bufferCount > 0) {
						((VFrame) frames.get(bufferCount - 1)).lastFrame = true;
					}
				} else {
					throw new RuntimeException();
				}
				break;
			}
			final long decodeTimeUs = decoder.presentationTimeUs;
			// Stops once the window reaches the requested time; drawFrameAt then picks the last
			// frame not after it.
			if (decodeTimeUs >= timeUs) {
				break;
			}
		}
		fillTimeMs += (System.currentTimeMillis() - l);
		l = System.currentTimeMillis();
		drawFrameAt(inputTexture, timeUs);
		renderTimeMs += (System.currentTimeMillis() - l);
	}

	/**
	 * Identity mapping; subclasses override it to remap requested times before lookup and
	 * decoding.
	 */
	public long mapTimestamp(long timeUs) {
		return timeUs;
	}

	@Override
	public final void onSizeChanged(int w, int h) {
		// Pool size is free heap divided by one frame at 4 bytes per pixel: 1920 by 1080 by 4 is
		// 8,294,400 bytes, so 256 MB free gives 32 slots.
		final int pixSize = 4;
		final long sz = w * h * pixSize;
		final Runtime runtime = Runtime.getRuntime();
		final long maxAvailable = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
		maxBufferSize = (int) (maxAvailable / sz);
		Log.e("VideoRenderer", "init: maxBufferSize->" + maxBufferSize + " memPer->" + sz + " maxAvai->" + maxAvailable);
		frames.clear();
		final int count = this.maxBufferSize;
		final ValueSupplier supplier = new ValueSupplier(1);
		if (frames == null || !frames.isEmpty() || count < 0) {
			throw new IllegalArgumentException("list->" + frames + " count->" + count + " factory->" + supplier);
		}
		for (int i = 0; i < count; i++) {
			frames.add(supplier.get());
		}
		textureProgram.prepare();
		textureProgram.setViewport(0, 0, w, h);
		this.width = w;
		this.height = h;
		filter.applyParams(null);
		outputProgram.prepare();
		outputProgram.setViewport(0, 0, w, h);
		try {
			decoder = new MediaDecoder(track);
			// The decoder's init runs on its own looper thread while the caller waits on the
			// latch; a failure comes back through the one-element array, because the lambda can
			// only capture effectively final locals, and is rethrown here.
			renderThread = new HandlerThread("VideoRenderer st");
			renderThread.start();
			Handler handler = new Handler(renderThread.getLooper());
			final CountDownLatch latch = new CountDownLatch(1);
			final Exception[] exception = {null};
			handler.post(() -> {
				try {
					decoder.init(filter.id());
				} catch (Exception e) {
					exception[0] = e;
				} finally {
					latch.countDown();
				}
			});
			latch.await();
			if (exception[0] != null) {
				throw exception[0];
			}
			// Decodes once from 0 to record the first frame's timestamp, or 0 when nothing
			// decodes.
			decoder.createCodec();
			decoder.seek(0);
			boolean b = decoder.decodeNext();
			if (!b) {
				lastFrameTimeUs = 0;
			} else {
				lastFrameTimeUs = decoder.presentationTimeUs;
			}
			decoder.listener = new ExportListenerAdapter(this);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		fillTimeMs = 0;
		renderTimeMs = 0;
	}

	/**
	 * Draws the buffered frame whose timestamp equals timeUs, otherwise the one just before it. A
	 * miss returns minus the insertion point minus one: with 0, 33333 and 66666 and a time of
	 * 50000, the insertion point is 2, index is -3, pos is 3, and pos minus 2 gives slot 1.
	 * Insertion point 0 keeps slot 0.
	 */
	public final void drawFrameAt(FrameBuffer frameBuffer, long timeUs) {
		searchFrame.timestampUs = timeUs;
		int index = Collections.binarySearch(frames, searchFrame, comparator);
		int pos;
		if (index >= 0) {
			pos = index;
		} else {
			// not found: take the frame just before the insertion point
			pos = -index;
			if (pos - 1 == 0) {
				pos = 0;
			} else {
				pos -= 2;
			}
		}
		final VFrame vFrame = (VFrame) frames.get(pos);
		outputProgram.use();
		outputProgram.bindTexture("inputImageTexture", vFrame.texture.getTexture());
		outputProgram.render(frameBuffer);
		GLES20.glUseProgram(0);
	}


	@Override
	public final void release() {
		GLES20.glUseProgram(0);
		textureProgram.release();

		final MediaDecoder decoder = this.decoder;
		if (decoder != null) {
			// tear down the decoder's surfaces, codec and extractor
			decoder.released = true;
			final SurfaceTexture surfaceTexture = decoder.surfaceTexture;
			if (surfaceTexture != null) {
				surfaceTexture.release();
				decoder.surfaceTexture = null;
			}
			final Surface surface = decoder.surface;
			if (surface != null) {
				surface.release();
				decoder.surface = null;
			}
			decoder.hasOutput = false;
			final MediaCodec codec = decoder.codec;
			if (codec != null) {
				try {
					codec.stop();
				} catch (Exception e) {
					Log.e("BaseDecoder", "release: ", e);
				}
				try {
					decoder.codec.release();
				} catch (Exception e) {
					Log.e("BaseDecoder", "release: ", e);
				}
				decoder.codec = null;
			}
			try {
				final MediaExtractor extractor = decoder.extractor;
				if (extractor != null) {
					extractor.release();
				}
			} catch (Exception e) {
				Log.e("BaseDecoder", "release: ", e);
			} finally {
				decoder.extractor = null;
			}
			this.decoder = null;
		}
		filter.destroy();

		GLES20.glUseProgram(0);
		outputProgram.release();

		final Iterator iterator = frames.iterator();
		while (iterator.hasNext()) {
			final VFrame vFrame = (VFrame) iterator.next();
			if (vFrame.texture != null) {
				FrameBuffer.destroyFrameBuffer(vFrame.texture);
				vFrame.texture = null;
			}
			vFrame.timestampUs = Long.MAX_VALUE;
			vFrame.lastFrame = false;
			vFrame.firstFrame = false;
		}

		if (renderThread != null) {
			renderThread.quitSafely();
			renderThread = null;
		}

		// Formatting millisecond totals as a GMT time of day shows them as durations with no zone
		// offset: 83,500 ms prints 00:01:23.500.
		final DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		final Date date = new Date();
		date.setTime(fillTimeMs);
		final String fillBefore = dateFormat.format(date);
		date.setTime(renderTimeMs);
		final String renderBefore = dateFormat.format(date);
		Log.e("VideoRenderer", "DEBUG_TIME_OVERHEAD: fillBefore->" + fillBefore + " renderFrameCostStr->" + renderBefore);
	}

	/**
	 * One pool slot: a frame texture, its timestamp (Long.MAX_VALUE while spare), and flags for
	 * the stream's first and last frame.
	 */
	public static final class VFrame {
		public long timestampUs = Long.MAX_VALUE;
		public boolean lastFrame = false, firstFrame = false;
		public FrameBuffer texture;

		@Override
		public final String toString() {
			return StringBuilderUtils.appendAndClose(new StringBuilder("VFrame{, srcTimeUs=").append(timestampUs)
					.append(", srcFirstFrame=").append(firstFrame).append(", srcLastFrame="), lastFrame, '}');
		}
	}
}
