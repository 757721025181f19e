/*
 * Keeps per-tick triples (offset, period, phase) plus a wave shape. addPoint writes into
 * preallocated ticks2 and points without growing them and keeps the largest type seen. build sorts
 * by tick, drops repeated ticks, scales ticks by 0.01 and fits a three-column spline. evaluate
 * ignores that spline and returns a unit-period waveform picked by type.
 */
package curve;

import java.text.DecimalFormat;
import java.text.Format;

import app.log.StringUtils;

public abstract class WaveCurve {
  public CurveSpline spline;
  public boolean enabled;
  public long seed;
  public float phase;
  public int type;
  public String label2;
  public int count3;
  public float[] samples;
  public int[] ticks2;
  public float[][] points;

  /**
   * At time 0.25, types 2, 3, 4 and 6 give 1, 0.5, -0.5 and 1. With negative time, % keeps the
   * sign, so type 3 at time -1 returns -2.
   */
  public final float evaluate(float time) {
    switch (type) {
      default:
        return (float) Math.sin((float) Math.PI * 2 * time);
      case 1:
        // Square wave of +1 or -1, and 0 only where the sine comes out exactly 0, as at time 0.
        return Math.signum((float) Math.sin((float) Math.PI * 2 * time));
      case 2:
        return 1 - Math.abs(((time * 4 + 1) % 4) - 2);
      case 3:
        return ((time * 2 + 1) % 2) - 1;
      case 4:
        return 1 - ((time * 2 + 1) % 2);
      case 5:
        return (float) Math.cos((float) Math.PI * 2 * time);
      case 6:
        // Gives bumps 1 - x² that are 0 at multiples of 0.5 and 1 at 0.25, 0.75 and so on.
        float x = 1 - Math.abs(((time * 4) % 4) - 2);
        x = 1 - x * x;
        return x;
    }
  }

  @Override
  public final String toString() {
    String str = label2;
    Format n = new DecimalFormat("##.##");
    for (int i = 0; i < count3; i++) {
      str = StringUtils.append(str, "[").append(ticks2[i]).append(" , ").append(n.format(points[i][0])).append(" , ").append(n.format(points[i][1])).append(" , ").append(n.format(points[i][2])).append("] ").toString();
    }
    return str;
  }

  public void addPoint(float offset, float period, float phase, int tick, int type) {
    ticks2[count3] = tick;

    float[] point = points[count3];
    point[0] = offset;
    point[1] = period;
    point[2] = phase;
    // type only ever rises, so a curve built from mixed shapes uses the highest type passed.
    this.type = Math.max(this.type, type);
    count3++;
  }

  public void build(int curveType) {
    // When empty, it reports to stderr and leaves spline unchanged.
    if (count3 == 0) {
      System.err.println("Error no points added to " + label2);
      return;
    }
    int[] a = ticks2;
    float[][] b = points;

    // iterative quicksort on the ticks; the stack holds (end, start) pairs
    int[] stack = new int[a.length + 10];
    int p = 0;
    stack[p++] = count3 - 1;
    stack[p++] = 0;
    while (p > 0) {
      int j = stack[p - 2];
      int startVal = stack[p - 1];
      if (j <= startVal) {
        p -= 2;
        continue;
      }
      int povit = a[j];
      int end = startVal;
      for (int i = startVal; i < j; i++) {
        if (a[i] <= povit) {
          int temp = a[end];
          a[end] = a[i];
          a[i] = temp;
          //flip
          float[] f = b[end];
          b[end] = b[i];
          b[i] = f;
          end++;
        }
      }
      int temp = a[end];
      a[end] = a[j];
      a[j] = temp;
      //flip
      float[] f = b[end];
      b[end] = b[j];
      b[j] = f;
      stack[p - 2] = end - 1;
      stack[p - 1] = startVal;
      stack[p] = j;
      stack[p + 1] = end + 1;
      p += 2;
    }

    int length = 1;
    for (int i = 1; i < count3; i++) {
      if (a[i] != a[i - 1]) length++;
    }
    if (length == 0) length = 1;

    double[] _ticks = new double[length];
    double[][] _values = new double[length][3];

    int j = 0;
    for (int i = 0; i < count3; i++) {
      // As with the sort above, only the first entry of each equal-tick run after sorting is kept,
      // together with its three floats.
      if (i > 0 && ticks2[i] == ticks2[i - 1]) {
        continue;
      }

      _ticks[j] = ticks2[i] * 0.01;
      _values[j][0] = points[i][0];
      _values[j][1] = points[i][1];
      _values[j][2] = points[i][2];
      j++;
    }
    spline = CurveSpline.create(curveType, _ticks, _values);
  }
}
