/*
 * Displays FAQ tutorial rows in a RecyclerView, choosing each row's title and answer text from its
 * entry in tutorialTypes. Per-position answer visibility lives in answerVisibility, which starts
 * all GONE. onBindViewHolder applies that visibility to the answer layout and animates the arrow
 * icon through RotateUpdateListener toward the matching angle. Each row's title gets an
 * IndexedClickListener carrying the position, the constant 1 and the holder, whose adapter field
 * leads back to this adapter.
 */
package app.faq.ui;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.databinding.PageFaqRvItemTutorialBinding;

import app.listeners2.IndexedClickListener;

import java.util.Arrays;

public final class FaqAdapter extends RecyclerView.Adapter {
    /**
     * One type code per row, in display order; the position indexes it directly.
     */
    public final int[] tutorialTypes;
    /**
     * Holds a View visibility constant per position, parallel to tutorialTypes; only VISIBLE
     * counts as shown when binding.
     */
    public final int[] answerVisibility;

    public FaqAdapter(int[] tutorialTypes) {
        this.tutorialTypes = tutorialTypes;
        // Sized once from tutorialTypes, so tutorialTypes must be non-null and the row count stays
        // fixed for this adapter.
        this.answerVisibility = new int[tutorialTypes.length];
        Arrays.fill(answerVisibility, View.GONE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PageFaqRvItemTutorialBinding binding = PageFaqRvItemTutorialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FaqViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        int type = tutorialTypes[position];
        // The title and answer views are found by fixed numeric ids under the binding root, not
        // through binding fields.
        TextView title = faqViewHolder.binding.getRoot().findViewById(2131365546);
        TextView answer = faqViewHolder.binding.getRoot().findViewById(2131365544);
        // Type codes without a case, such as 9 or anything above 19, leave both texts as they
        // already are in the view.
        switch (type) {
            case 0: {
                title.setText(2131890238);
                answer.setText(2131886084);
                break;
            }
            case 1: {
                title.setText(2131890239);
                answer.setText(2131886085);
                break;
            }
            case 2: {
                title.setText(2131890241);
                answer.setText(2131886087);
                break;
            }
            case 3: {
                title.setText(2131890237);
                answer.setText(2131886083);
                break;
            }
            case 4: {
                title.setText(2131890234);
                answer.setText(2131886080);
                break;
            }
            case 5: {
                title.setText(2131890240);
                answer.setText(2131886086);
                break;
            }
            case 6: {
                title.setText(2131890235);
                answer.setText(2131886081);
                break;
            }
            case 7: {
                title.setText(2131890242);
                answer.setText(2131886088);
                break;
            }
            case 8: {
                title.setText(2131890236);
                answer.setText(2131886082);
                break;
            }
            case 10: {
                title.setText(2131890270);
                answer.setText(2131890269);
                break;
            }
            case 11: {
                title.setText(2131890272);
                answer.setText(2131890271);
                break;
            }
            case 12: {
                title.setText(2131888531);
                answer.setText(2131888530);
                break;
            }
            case 13: {
                title.setText(2131890627);
                answer.setText(2131890626);
                break;
            }
            case 14: {
                title.setText(2131890330);
                answer.setText(2131890329);
                break;
            }
            case 15: {
                title.setText(2131890328);
                answer.setText(2131890327);
                break;
            }
            case 16: {
                title.setText(2131890334);
                answer.setText(2131890333);
                break;
            }
            case 17: {
                title.setText(2131890332);
                answer.setText(2131890331);
                break;
            }
            case 18: {
                title.setText(2131890326);
                answer.setText(2131890325);
                break;
            }
            case 19: {
                title.setText(2131890324);
                answer.setText(2131890323);
                break;
            }
        }

        // The arrow turns toward 180 degrees when the answer is shown and back to 0 when it is
        // hidden; for example, a shown row runs from 0 to 180 over 300 ms.
        boolean answerVisible = answerVisibility[position] == View.VISIBLE;
        // A new animator is made on every bind, so each rebind replays the rotation from its start
        // angle.
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(300);
        if (answerVisible) {
            valueAnimator.setFloatValues(0, 180);
        } else {
            valueAnimator.setFloatValues(180, 0);
        }
        valueAnimator.addUpdateListener(new RotateUpdateListener(faqViewHolder));
        valueAnimator.start();

        PageFaqRvItemTutorialBinding binding = faqViewHolder.binding;
        // Applies the stored value as it is, so VISIBLE, INVISIBLE or GONE all pass straight to
        // the answer layout.
        binding.layoutTutorialAnswer.setVisibility(answerVisibility[position]);
        // The listener is rebuilt on each bind so that its stored position matches the row now
        // shown in this holder.
        binding.titleShowAnswer.setOnClickListener(new IndexedClickListener(position, 1, faqViewHolder));
    }

    @Override
    public int getItemCount() {
        // A null array yields an empty list.
        return tutorialTypes == null ? 0 : tutorialTypes.length;
    }


    /**
     * This is an inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder {
        public final PageFaqRvItemTutorialBinding binding;

        /** The adapter that binds this row; its click listener toggles the answer there. */
        public final FaqAdapter adapter = FaqAdapter.this;

        public FaqViewHolder(PageFaqRvItemTutorialBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
