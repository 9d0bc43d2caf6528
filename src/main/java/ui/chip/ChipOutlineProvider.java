/*
 * Gives a chip view its outline from the chip's ChipDrawable, so elevation shadows follow its
 * shape. With no drawable, the outline gets alpha 0.
 */
package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @TargetApi(21)
  @Override
  public final void getOutline(View view, Outline outline) {
    // The cast assumes getChipDrawable returns a ChipDrawable or null.
    ChipDrawable chipBackground = (ChipDrawable) chip.getChipDrawable();
    if (chipBackground != null) {
      chipBackground.getOutline(outline);
    } else {
      outline.setAlpha(0.0F);
    }
  }
}
