/*
 * Static helpers for the flare lens effect, plus a few unrelated ones: a media-URI test, a
 * connectivity check, range-checked system-property parsing and an analytics event.
 * applyFlareParams reads the chosen flare id from a TuneFlareModel. On first use of an id it
 * builds and caches default parameters, using getFlareResourceId with FxConfigRepository. It then
 * copies those defaults into the pipeline's flare FxBean. Next, applyCommonFlareParams writes
 * position, hue-shifted color and opacity, and finally the branch sets uniforms for that variant
 * from the model's progress values. The cached defaults live in static fields, so every later call
 * shares them.
 */
package app.dalnoza;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import analytics2.Analytics;

import app.context.ShaderFilters;
import app.dispatch6.CommonUtils;
import app.fx.params.FxBean;
import app.fx.params.FxConfigRepository;
import app.geometry3.FrameLayers;
import app.media3.GeometryUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.BaseMNDalnoZaModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa1Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa6Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa7Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.DalnoZa8Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnDalnoZa.NormalDalnoZaModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;
import com.prilaren.beautycam.entity.detect.PTMoleSegment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.text.StringsKt;

import pipeline.PipelineState;

import tracking2.BufferWindow;
import tracking2.FrameSequence;
import tracking2.ModelData;
import tracking2.PackedFrames;

public class DalnoZaUtils {

    /**
     * Default parameter sets for each flare variant. Each is built the first time applyFlareParams
     * handles that variant and reused after that; each stays null until then.
     */
    public static FxBean flare1Program;
    public static FxBean flare2Program;
    public static FxBean flare3Program;
    public static FxBean flare4Program;
    public static FxBean flare5Program;
    public static FxBean flare6Program;
    public static FxBean flare7Program;
    public static FxBean flare8Program;
    public static Application application;
    public static float[] sharedFloats;
    public static BufferWindow textureHolder;
    public static FrameSequence faceArr;
    /** The acne mask of the current edit (its saved path), made once by AcneDetector; null until then. */
    public static String segmentMask;
    public static ModelData renderModelG;
    public static PTMoleSegment moleSegment;
    public static ShaderFilters shaderFilters;
    public static PackedFrames renderModelD;
    public static FrameLayers sceneHolder;

    /**
     * True only for a content-scheme URI whose authority is MediaStore's. A null URI gives false,
     * not an exception.
     */
    public static boolean isMediaUri(Uri uri) {
        return uri != null &&
                ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) &&
                MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Gives false when CommonUtils.appContext is null or there is no active network.
     * "connectivity" is the system-service name for ConnectivityManager.
     */
    public static boolean isNetworkConnected() {
        boolean connected = false;
        if (CommonUtils.appContext != null) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) CommonUtils.appContext.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Maps the eight flare names to the resource ids passed to createDefaults. Any other name,
     * null included, gives 0.
     */
    public static long getFlareResourceId(String file) {
        long id = 0;
        if (TextUtils.equals(file, "DalnoZa1")) {
            id = 541;
        } else if (TextUtils.equals(file, "DalnoZa2")) {
            id = 542;
        } else if (TextUtils.equals(file, "DalnoZa3")) {
            id = 546;
        } else if (TextUtils.equals(file, "DalnoZa4")) {
            id = 549;
        } else if (TextUtils.equals(file, "DalnoZa5")) {
            id = 540;
        } else if (TextUtils.equals(file, "DalnoZa6")) {
            id = 544;
        } else if (TextUtils.equals(file, "DalnoZa7")) {
            id = 545;
        } else if (TextUtils.equals(file, "DalnoZa8")) {
            id = 547;
        }
        return id;
    }

    /**
     * A missing property returns defaultValue without checking it against min..max. A present
     * value must parse as a long and lie in min..max inclusive, or an IllegalStateException is
     * thrown. For example, with min 1 and max 10: absent returns the default, "7" returns 7, and
     * "12" or "abc" throws.
     */
    public static final long getSystemPropertyLong(String name, long defaultValue, long min,
                                                   long max) {
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
        }
        if (value == null) {
            return defaultValue;
        }
        // toLongOrNull gives null both for non-numeric text and for numbers that overflow a long,
        // such as "9223372036854775808", so both cases throw below.
        Long parsed = StringsKt.toLongOrNull(value);
        if (parsed == null) {
            throw new IllegalStateException(
                    ("System property '" + name + "' has unrecognized value '" +
                            value + '\'').toString());
        }
        long longValue = parsed.longValue();
        boolean inRange = false;
        if (min <= longValue && longValue <= max) {
            inRange = true;
        }
        if (inRange) {
            return longValue;
        }
        throw new IllegalStateException(("System property '" + name +
                "' should be in range " + min + ".." + max + ", but is '" +
                longValue + '\'').toString());
    }

    /**
     * Mask bit 4 raises the lower bound to 1 and mask bit 8 lifts the upper bound to
     * Integer.MAX_VALUE. For example, mask 12 with min 0 and max 5 accepts 1..2147483647. All
     * bounds and the default are ints, so the cast back cannot truncate.
     */
    public static int getSystemPropertyInt(String name, int defaultValue, int min, int max, int mask) {
        return (int) getSystemPropertyLong(
                name,
                defaultValue,
                (mask & 4) != 0 ? 1 : min,
                (mask & 8) != 0 ? Integer.MAX_VALUE : max);
    }

    /**
     * Works only for the eight known flare ids; any other id leaves the pipeline's flare FxBean
     * unchanged. Each branch must run its steps in order: copyFrom resets all parameters to the
     * variant's defaults, then the shared values are written, then the variant-specific ones.
     * Writing before copyFrom would let the defaults overwrite the edits. The model stored for
     * each id must be of the class it is cast to, or a ClassCastException is thrown.
     */
    public static void applyFlareParams(PipelineState state, TuneFlareModel model) {
        FxBean fx = state.flareFx;
        String flareId = model.getFlareId();
        if (TextUtils.equals(flareId, "DalnoZa1")) {
            DalnoZa1Model flareModel = (DalnoZa1Model) model.getDalnoZaModelByLensId("DalnoZa1");
            if (flare1Program == null) {
                long id = getFlareResourceId("DalnoZa1");
                flare1Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare1Program);
            applyCommonFlareParams(fx, flareModel, flare1Program);
            // Unlike the other variants, the glow radius takes the raw progress value, with no
            // lerp.
            fx.setFloat("uGlowRadius", flareModel.getRadiusProgress());
            fx.setFloat("uLightRadius", GeometryUtils.lerp(flareModel.getLightRadiusProgress(), 0.0F, 0.5F));
            fx.setFloat("uLineRadius", GeometryUtils.lerp(flareModel.getLineRadiusProgress(), 0.0F, 5.0F));
            // This variant has no iris control, so its scale is fixed.
            fx.setFloat("uIrisScale", 0.15F);
        } else if (TextUtils.equals(flareId, "DalnoZa2")) {
            BaseMNDalnoZaModel flareModel = (NormalDalnoZaModel) model.getDalnoZaModelByLensId("DalnoZa2");
            if (flare2Program == null) {
                long id = getFlareResourceId("DalnoZa2");
                flare2Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare2Program);
            applyCommonFlareParams(fx, flareModel, flare2Program);
            // Keep the default sun color's saturation and value, replace only the hue.
            int sunColor = flare2Program.getColor("sunColor");
            float[] hsv = new float[3];
            Color.colorToHSV(sunColor, hsv);
            // The hue runs backwards over the slider: progress 0.25 gives hue 360 − 90 = 270.
            int color = Color.HSVToColor(new float[]{360.0F - flareModel.getHueProgress() * 360.0F, hsv[1],
                    hsv[2]});
            fx.setColor(color, "sunColor");
            // This overwrites the uColor that applyCommonFlareParams derived from the default
            // uColor. For this variant, both colors follow the default sunColor instead.
            fx.setColor(color, "uColor");
            fx.setFloat("uRingRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), -1.0F, 1.0F));
        } else if (TextUtils.equals(flareId, "DalnoZa3")) {
            BaseMNDalnoZaModel flareModel = (NormalDalnoZaModel) model.getDalnoZaModelByLensId("DalnoZa3");
            if (flare3Program == null) {
                long id = getFlareResourceId("DalnoZa3");
                flare3Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare3Program);
            applyCommonFlareParams(fx, flareModel, flare3Program);
            fx.setFloat("uLightRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), 0.0F, 0.5F));
        } else if (TextUtils.equals(flareId, "DalnoZa4")) {
            BaseMNDalnoZaModel flareModel = (NormalDalnoZaModel) model.getDalnoZaModelByLensId("DalnoZa4");
            if (flare4Program == null) {
                long id = getFlareResourceId("DalnoZa4");
                flare4Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare4Program);
            applyCommonFlareParams(fx, flareModel, flare4Program);
            fx.setFloat("uLightRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), 0.0F, 0.5F));
        } else if (TextUtils.equals(flareId, "DalnoZa5")) {
            BaseMNDalnoZaModel flareModel = (NormalDalnoZaModel) model.getDalnoZaModelByLensId("DalnoZa5");
            if (flare5Program == null) {
                long id = getFlareResourceId("DalnoZa5");
                flare5Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare5Program);
            applyCommonFlareParams(fx, flareModel, flare5Program);
            fx.setFloat("uGlowRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), 0.0F, 0.5F));
        } else if (TextUtils.equals(flareId, "DalnoZa6")) {
            DalnoZa6Model flareModel = (DalnoZa6Model) model.getDalnoZaModelByLensId("DalnoZa6");
            if (flare6Program == null) {
                long id = getFlareResourceId("DalnoZa6");
                flare6Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare6Program);
            applyCommonFlareParams(fx, flareModel, flare6Program);
            // The ring radius uses the same -1..1 lerp bounds as variant 2.
            fx.setFloat("uRingRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), -1.0F, 1.0F));
            fx.setFloat("ringWidth", GeometryUtils.lerp(flareModel.getRingWidthProgress(), 0.0F, 0.1F));
        } else if (TextUtils.equals(flareId, "DalnoZa7")) {
            DalnoZa7Model flareModel = (DalnoZa7Model) model.getDalnoZaModelByLensId("DalnoZa7");
            if (flare7Program == null) {
                long id = getFlareResourceId("DalnoZa7");
                flare7Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare7Program);
            applyCommonFlareParams(fx, flareModel, flare7Program);
            fx.setFloat("uGlowRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), 0.0F, 0.5F));
            fx.setFloat("uLineRadius", GeometryUtils.lerp(flareModel.getLineRadiusProgress(), 0.0F, 2.0F));
            // This variant drives the iris scale from its own slider, where variant 1 pins it to
            // 0.15.
            fx.setFloat("uIrisScale", GeometryUtils.lerp(flareModel.getIrisRadiusProgress(), 0.0F, 5.0F));
        } else if (TextUtils.equals(flareId, "DalnoZa8")) {
            DalnoZa8Model flareModel = (DalnoZa8Model) model.getDalnoZaModelByLensId("DalnoZa8");
            if (flare8Program == null) {
                long id = getFlareResourceId("DalnoZa8");
                flare8Program = FxConfigRepository.InstanceHolder.instance.createDefaults(id);
            }
            fx.copyFrom(flare8Program);
            applyCommonFlareParams(fx, flareModel, flare8Program);
            fx.setFloat("uGlowRadius", GeometryUtils.lerp(flareModel.getRadiusProgress(), 0.0F, 0.5F));
            fx.setFloat("uLightRadius", GeometryUtils.lerp(flareModel.getLightRadiusProgress(), 0.0F, 0.5F));
        }
    }

    /**
     * Writes the values every flare variant shares: light position, hue-shifted color and opacity.
     * Hue and saturation/value come from source, the cached defaults, not from target. A repeated
     * call therefore starts from the default color, not from the color set by the previous call.
     */
    public static void applyCommonFlareParams(FxBean target, BaseMNDalnoZaModel model, FxBean source) {
        // The light position goes in as a two-element list [x, y], put directly into the params
        // map. The put replaces any position copied from the defaults.
        ArrayList list = new ArrayList<>(Arrays.asList(new Float[]{Float.valueOf(model.getFlareX()),
                Float.valueOf(model.getFlareY())}));
        target.params.put("uLightPos", list);
        // Keep the default color's saturation and value, replace only the hue.
        int baseColor = source.getColor("uColor");
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        // Same hue mapping as in applyFlareParams: progress 0 gives hue 360, and progress 0.5
        // gives 180.
        target.setColor(Color.HSVToColor(new float[]{360.0F - model.getHueProgress() * 360.0F, hsv[1], hsv[2]}), "uColor");
        // Opacity is the raw progress value, not mapped through a range.
        target.setFloat("lens.opacity", model.getOpacityProgress());
    }

    public static void logWatermarkUsage(String name) {
        // The event name is a fixed prefix followed by name, so each watermark name is logged as
        // its own event.
        Analytics.sendEvent("相机水印设置_选中应用_" + name);
    }
}
