/*
 * Models a paged result as nested holders. The top level keeps MSG, CODE and STATUE beside a DATA
 * holder, DATA holds a PageInfoBean, and that holds paging numbers plus a list of ListBean rows. A
 * reader walks getDATA, getPageInfo and getList, then each row. A link that was never set returns
 * null, so each step needs a null check before the next. Every accessor only returns or stores its
 * field, and nothing keeps the paging numbers consistent with the list size.
 */
package com.zalralio.personal.bean;

import java.util.List;

public class HisRelationShipResultBean {
    /**
     * MSG and STATUE are plain Strings with no format check; they stay null until set.
     */
    private String MSG;
    /**
     * CODE is an int, so a result whose code was never set reads 0 rather than null.
     */
    private int CODE;
    private String STATUE;
    /**
     * Null until setDATA is called; a reader that goes straight to getDATA().getPageInfo() throws
     * NullPointerException in that case.
     */
    private DATABean DATA;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public int getCODE() {
        return CODE;
    }

    public void setCODE(int CODE) {
        this.CODE = CODE;
    }

    public String getSTATUE() {
        return STATUE;
    }

    public void setSTATUE(String STATUE) {
        this.STATUE = STATUE;
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    /**
     * Declared static, so it can be created without an instance of the outer class, and it holds
     * nothing but the pageInfo reference.
     */
    public static class DATABean {
        private PageInfoBean pageInfo;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * pageNum, pageSize, pages, total and startRow are separate ints, and none is computed
         * from another. For example, with total 45 and pageSize 10, getPages still returns
         * whatever setPages stored, or 0 if it was never called, rather than 5.
         */
        public static class PageInfoBean {
            private int pageNum;
            private int pageSize;
            private int pages;
            private int total;
            private int startRow;
            /**
             * The rows for the current page. The field stays null until setList runs, so an unset
             * list differs from an empty one.
             */
            private List<ListBean> list;

            public int getPageNum() {
                return pageNum;
            }

            public void setPageNum(int pageNum) {
                this.pageNum = pageNum;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPages() {
                return pages;
            }

            public void setPages(int pages) {
                this.pages = pages;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getStartRow() {
                return startRow;
            }

            public void setStartRow(int startRow) {
                this.startRow = startRow;
            }

            /**
             * Returns the stored reference itself, so a caller that adds or removes elements
             * through it changes the list this bean holds.
             */
            public List<ListBean> getList() {
                return list;
            }

            /**
             * Stores the list reference as given, without copying it, so later changes to the
             * caller's list show through getList, and a null argument is kept as null.
             */
            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * One row of the page. It mixes Object, String and int fields, and each accessor pair
             * keeps the field's own declared type.
             */
            public static class ListBean {
                /**
                 * A field typed Object accepts any value, including null, a boxed number or a
                 * String. A reader must test its runtime type before casting, because a wrong cast
                 * throws ClassCastException.
                 */
                private Object id;
                private int page;
                private int rows;
                private Object orderBy;
                private Object skips;
                private Object maxId;
                private Object updateTime;
                private Object count;
                private Object queryType;
                private Object fkMobile;
                /**
                 * The ...Friend String fields and fkUuid are stored as plain text with no format
                 * check and are null until set.
                 */
                private String fkMobileFriend;
                private String fkUuid;
                private String fkUuidFriend;
                private String userNameFriend;
                private String headImgUrlSmallFriend;
                private Object isRemoveMask;
                private Object isFriendRemoveMaskToMe;
                /**
                 * remarkName and createTime are free text; createTime must be parsed before it can
                 * be compared as a time.
                 */
                private String remarkName;
                private String createTime;
                /**
                 * isInBlackList is an Object while the neighbouring is... fields below are ints,
                 * so the two groups read differently when unset: null here and 0 there.
                 */
                private Object isInBlackList;
                /**
                 * isFriendPayAttToMe, sexFriend, isAmPayAttToFriend and fansCount are ints with no
                 * allowed range enforced; any int is stored.
                 */
                private int isFriendPayAttToMe;
                private int sexFriend;
                private int isAmPayAttToFriend;
                private int fansCount;

                public Object getId() {
                    return id;
                }

                /**
                 * Accepts any Object, so the id can change runtime type between rows and readers
                 * cannot assume one type.
                 */
                public void setId(Object id) {
                    this.id = id;
                }

                public int getPage() {
                    return page;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public int getRows() {
                    return rows;
                }

                public void setRows(int rows) {
                    this.rows = rows;
                }

                public Object getOrderBy() {
                    return orderBy;
                }

                public void setOrderBy(Object orderBy) {
                    this.orderBy = orderBy;
                }

                public Object getSkips() {
                    return skips;
                }

                /**
                 * Stores any value, null included, with no conversion.
                 */
                public void setSkips(Object skips) {
                    this.skips = skips;
                }

                public Object getMaxId() {
                    return maxId;
                }

                public void setMaxId(Object maxId) {
                    this.maxId = maxId;
                }

                public Object getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(Object updateTime) {
                    this.updateTime = updateTime;
                }

                public Object getCount() {
                    return count;
                }

                public void setCount(Object count) {
                    this.count = count;
                }

                public Object getQueryType() {
                    return queryType;
                }

                public void setQueryType(Object queryType) {
                    this.queryType = queryType;
                }

                public Object getFkMobile() {
                    return fkMobile;
                }

                public void setFkMobile(Object fkMobile) {
                    this.fkMobile = fkMobile;
                }

                public String getFkMobileFriend() {
                    return fkMobileFriend;
                }

                public void setFkMobileFriend(String fkMobileFriend) {
                    this.fkMobileFriend = fkMobileFriend;
                }

                public String getFkUuid() {
                    return fkUuid;
                }

                public void setFkUuid(String fkUuid) {
                    this.fkUuid = fkUuid;
                }

                public String getFkUuidFriend() {
                    return fkUuidFriend;
                }

                public void setFkUuidFriend(String fkUuidFriend) {
                    this.fkUuidFriend = fkUuidFriend;
                }

                public String getUserNameFriend() {
                    return userNameFriend;
                }

                public void setUserNameFriend(String userNameFriend) {
                    this.userNameFriend = userNameFriend;
                }

                public String getHeadImgUrlSmallFriend() {
                    return headImgUrlSmallFriend;
                }

                public void setHeadImgUrlSmallFriend(String headImgUrlSmallFriend) {
                    this.headImgUrlSmallFriend = headImgUrlSmallFriend;
                }

                public Object getIsRemoveMask() {
                    return isRemoveMask;
                }

                public void setIsRemoveMask(Object isRemoveMask) {
                    this.isRemoveMask = isRemoveMask;
                }

                public Object getIsFriendRemoveMaskToMe() {
                    return isFriendRemoveMaskToMe;
                }

                public void setIsFriendRemoveMaskToMe(Object isFriendRemoveMaskToMe) {
                    this.isFriendRemoveMaskToMe = isFriendRemoveMaskToMe;
                }

                public String getRemarkName() {
                    return remarkName;
                }

                public void setRemarkName(String remarkName) {
                    this.remarkName = remarkName;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public Object getIsInBlackList() {
                    return isInBlackList;
                }

                public void setIsInBlackList(Object isInBlackList) {
                    this.isInBlackList = isInBlackList;
                }

                public int getIsFriendPayAttToMe() {
                    return isFriendPayAttToMe;
                }

                public void setIsFriendPayAttToMe(int isFriendPayAttToMe) {
                    this.isFriendPayAttToMe = isFriendPayAttToMe;
                }

                public int getSexFriend() {
                    return sexFriend;
                }

                public void setSexFriend(int sexFriend) {
                    this.sexFriend = sexFriend;
                }

                public int getIsAmPayAttToFriend() {
                    return isAmPayAttToFriend;
                }

                public void setIsAmPayAttToFriend(int isAmPayAttToFriend) {
                    this.isAmPayAttToFriend = isAmPayAttToFriend;
                }

                public int getFansCount() {
                    return fansCount;
                }

                /**
                 * Stores the count as given; a negative value is accepted.
                 */
                public void setFansCount(int fansCount) {
                    this.fansCount = fansCount;
                }
            }
        }
    }
}
