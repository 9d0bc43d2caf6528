/*
 * Reports, as a Boolean, whether a MorphBlurRenderNode's morph amount differs from a requested one
 * beyond the nearlyEquals tolerance, pairing with MorphAmountSetter.
 */
package app.preview2;

import util.MathUtil;
import pool.Supplier2;

public final class MorphChangeCheck implements Supplier2
{
	public final MorphBlurRenderNode node;
	public final float amount;
	
	public MorphChangeCheck ( final MorphBlurRenderNode node, final float amount )
	{
		this.node = node;
		this.amount = amount;
	}
	
	@Override
	public final Object get ()
	{
		return !MathUtil.FloatCompare.nearlyEquals(node.morphAmount, amount);
	}
}
