package com.zendanor.app.driver.Constant;

public class Constant {

    public static class  FilePath{
        public static final String ROOT_PATH = "zendanor/";
        public static final String RECORD_DIR = "record/";
        /**
         * Built at compile time as "zendanor/record/", a relative path ending in a slash, so a
         * file name can be appended directly.
         */
        public static final String RECORD_PATH = ROOT_PATH + RECORD_DIR;
    }

}
