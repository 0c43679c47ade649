package com.selvanor.vlogger.model;

public class FlagOptions {

    private boolean firstFlag;
    private boolean secondFlag;
    private boolean thirdFlag;
    private boolean fourthFlag;
    private boolean fifthFlag;

    public FlagOptions() {
    }

    public FlagOptions(boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public FlagOptions(boolean firstFlag, boolean secondFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    public FlagOptions setFourthFlag(boolean fourthFlag) {
        this.fourthFlag = fourthFlag;
        return this;
    }

    public boolean isFourthFlag() {
        return fourthFlag;
    }

    public FlagOptions setFifthFlag(boolean fifthFlag) {
        this.fifthFlag = fifthFlag;
        return this;
    }

    public boolean isFifthFlag() {
        return fifthFlag;
    }

    public FlagOptions setThirdFlag(boolean thirdFlag) {
        this.thirdFlag = thirdFlag;
        return this;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    public FlagOptions setFirstFlag(boolean firstFlag) {
        this.firstFlag = firstFlag;
        return this;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public FlagOptions setSecondFlag(boolean secondFlag) {
        this.secondFlag = secondFlag;
        return this;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }
}
