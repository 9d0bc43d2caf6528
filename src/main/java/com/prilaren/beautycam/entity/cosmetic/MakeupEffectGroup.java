package com.prilaren.beautycam.entity.cosmetic;

import java.util.List;

/**
 * The layers of one makeup effect, and the layers used instead when its color is changed.
 */
public class MakeupEffectGroup {
    public List<MakeupEffectItem> effects;
    public List<MakeupEffectItem> colorChangingEffects;
}
