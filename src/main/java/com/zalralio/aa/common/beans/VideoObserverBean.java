/*
 * Holds a uuid with three int flags; the two-argument constructor leaves isAnswer and isDelete at
 * -1, while the four-argument one sets all of them.
 */
package com.zalralio.aa.common.beans;

public class VideoObserverBean {
    String fkUuid;
    int isWatch;
    /**
     * -1 marks a flag the caller did not supply, since any other int can be set explicitly; code
     * reading these flags must handle -1 on its own.
     */
    int isAnswer = -1;
    int isDelete = -1;

    public VideoObserverBean(String fkUuid, int isWatch) {
        this.fkUuid = fkUuid;
        this.isWatch = isWatch;
    }

    public VideoObserverBean(String fkUuid, int isWatch, int isAnswer, int isDelete) {
        this.fkUuid = fkUuid;
        this.isWatch = isWatch;
        this.isAnswer = isAnswer;
        this.isDelete = isDelete;
    }

    public String getFkUuid() {
        return fkUuid;
    }

    public void setFkUuid(String fkUuid) {
        this.fkUuid = fkUuid;
    }

    /**
     * Returns the int flag, not a boolean, despite the is prefix; setWatch is its setter.
     */
    public int isWatch() {
        return isWatch;
    }

    public void setWatch(int watch) {
        isWatch = watch;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }
}
