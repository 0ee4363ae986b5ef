// Stand-in for the vendor's range-endpoint selector: which bound(s) Range.setFromRange takes.
package com.scichart.data.model;

public enum a_2 {
    Min,
    Max,
    MinMax
}
