package com.lorradex.events;

import util.FlashHelper;

import com.lorradex.common.DefaultCallbacks;
import com.lorradex.meta.VersionInfo;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.function.Function;

@VersionInfo(version = { 0, 1, 1130, 37 })
public class EventDispatcher {

	// Final, so every event goes to the same handler.
	public final Function<SparseArray<Object>, Object> handler;

	/**
	 * Instantiates a new event dispatcher.
	 *
	 * @param handler the handler, or null to use the default one
	 */
	public EventDispatcher(Function<SparseArray<Object>, Object> handler) {
		super();
		// A null handler is replaced by the no-op default, so handler is never null and every
		// dispatch method can call it without checking.
		this.handler = handler != null ? handler : DefaultCallbacks.NO_OP_FUNC;
	}

	/**
	 * <p>
	 * Dispatches the resume event (code 131103) to the handler.
	 * </p>
	 *
	 * @param savedInstanceState the saved instance state
	 */
	public void dispatchResume(Bundle savedInstanceState) {
		// Each call builds a new array, so one event's entries are never carried into the next; 2
		// is only the initial capacity.
		SparseArray<Object> params = new SparseArray<>(2);

		FlashHelper.putMapping(131103, params,
				-99999987, -99999985, Void.class);

		// The handler's return value is discarded, and any exception it throws reaches the caller.
		this.handler.apply(params);
	}

	/**
	 * <p>
	 * Dispatches the start event (code 131102) to the handler.
	 * </p>
	 *
	 * @param savedInstanceState the saved instance state
	 */
	public void dispatchStart(Bundle savedInstanceState) {
		SparseArray<Object> params = new SparseArray<>(2);

		FlashHelper.putMapping(131102, params,
				-99999987, -99999985, Void.class);

		this.handler.apply(params);
	}

	/**
	 * <p>
	 * Dispatches the create event (code 131101) to the handler.
	 * </p>
	 *
	 * @param savedInstanceState the saved instance state
	 */
	public void dispatchCreate(Bundle savedInstanceState) {
		SparseArray<Object> params = new SparseArray<>(2);

		FlashHelper.putMapping(131101, params,
				-99999987, -99999985, Void.class);

		this.handler.apply(params);
	}

	/**
	 * <p>
	 * Dispatches the stop event (code 131105) to the handler.
	 * </p>
	 */
	public void dispatchStop() {
		SparseArray<Object> params = new SparseArray<>(2);

		FlashHelper.putMapping(131105, params,
				-99999987, -99999985, Void.class);

		this.handler.apply(params);
	}

	/**
	 * <p>
	 * Dispatches the pause event (code 131104) to the handler.
	 * </p>
	 */
	public void dispatchPause() {
		SparseArray<Object> params = new SparseArray<>(2);

		FlashHelper.putMapping(131104, params,
				-99999987, -99999985, Void.class);

		this.handler.apply(params);
	}

}
