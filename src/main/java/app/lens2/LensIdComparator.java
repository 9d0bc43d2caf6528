/*
 * Sorts LensIntroduceBean items in ascending order of the index that LensListConfig returns for
 * each lensId.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean;
import app.render.lens.LensListConfig;

import java.util.Comparator;

public final class LensIdComparator implements Comparator {

   public final LensListConfig ranker;

   public LensIdComparator(LensListConfig ranker) {
      this.ranker = ranker;
   }


   @Override
   public final int compare(Object first, Object second) {
      LensIntroduceBean firstBean = (LensIntroduceBean) first;
      LensIntroduceBean secondBean = (LensIntroduceBean) second;
      // Integer.compare gives a correct sign without the overflow that subtracting the two indices
      // could cause.
      return Integer.compare(this.ranker.getLensIndexById(firstBean.lensId),
            this.ranker.getLensIndexById(secondBean.lensId));
   }
}
