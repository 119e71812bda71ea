// Stand-in for the analytics SDK's progression status (no registry serves that SDK).
package com.gameanalytics.sdk;

public enum GAProgressionStatus {
    Complete
}
