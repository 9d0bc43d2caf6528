/*
 * Pairs a layer count with an array of DataBlock layers, initially empty.
 */
package app.geometry3;

import tracking2.DataBlock;

public final class FrameLayers {

  public int layerCount;
  public DataBlock[] layers;

  public FrameLayers() {
    this.layers = new DataBlock[0];
  }
}
