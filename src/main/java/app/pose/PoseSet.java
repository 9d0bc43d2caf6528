/*
 * Pairs the people found in one image with their count.
 */
package app.pose;

public final class PoseSet {
    public final int count;
    public final PersonPose[] people;

    public PoseSet(int count, PersonPose[] people) {
        this.count = count;
        this.people = people;
    }
}
