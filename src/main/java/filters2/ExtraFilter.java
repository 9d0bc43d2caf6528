package filters2;

/**
 * The focus blur's last pass in ChannelBlurGroup: the rotation blur once more, after the rotate
 * pass, with the same focus arguments and parameters.
 */
public final class ExtraFilter extends RotateFocusFilter {
    public ExtraFilter() {
        super();
    }
}
