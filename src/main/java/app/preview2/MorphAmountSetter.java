/*
 * Runnable that stores a requested morph amount into a MorphBlurRenderNode; MorphChangeCheck
 * compares the same value.
 */
package app.preview2;

public final class MorphAmountSetter implements Runnable
{
	public final MorphBlurRenderNode node;
	public final float amount;
	
	public MorphAmountSetter ( final MorphBlurRenderNode node, final float amount )
	{
		this.node = node;
		
		this.amount = amount;
	}
	
	@Override
	public final void run ()
	{
		node.morphAmount = amount;
	}
}
