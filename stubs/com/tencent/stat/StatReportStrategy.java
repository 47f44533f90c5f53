// Stand-in for Tencent MTA analytics (com.tencent.stat), which no registry serves: it sends nothing.
package com.tencent.stat;

public enum StatReportStrategy {
    INSTANT
}
