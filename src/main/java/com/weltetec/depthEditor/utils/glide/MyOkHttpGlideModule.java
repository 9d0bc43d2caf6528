/*
 * Glide module that replaces the loader Glide uses to turn a GlideUrl into an InputStream. The new
 * loader is backed by an OkHttp client that allows 120 seconds each for connecting, reading and
 * writing.
 */
package com.weltetec.depthEditor.utils.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyOkHttpGlideModule extends AppGlideModule {
   @Override
   public final void registerComponents(final Context context, final Glide glide, final Registry registry) {
      final OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
      final TimeUnit seconds = TimeUnit.SECONDS;
      final OkHttpClient build = newBuilder.connectTimeout(120L, seconds).readTimeout(120L, seconds).writeTimeout(120L, seconds).build();
      // replace drops the loaders already registered for this model and data pair, so URL loads go
      // through this client.
      registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(build));
   }
}
