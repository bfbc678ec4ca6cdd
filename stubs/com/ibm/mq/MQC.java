/*
 * Stand-in for the message queue manager's client library (com.ibm.mq): the completion codes,
 * reason codes, options and attribute selectors that the in-memory queue manager of these
 * stand-ins acts on.
 */
package com.ibm.mq;

public interface MQC
{
    int MQCC_OK = 0;
    int MQCC_WARNING = 1;
    int MQCC_FAILED = 2;

    int MQRC_HCONN_ERROR = 2018;
    int MQRC_HOBJ_ERROR = 2019;
    int MQRC_GET_INHIBITED = 2016;
    int MQRC_MSG_TOO_BIG_FOR_Q = 2030;
    int MQRC_NO_MSG_AVAILABLE = 2033;
    int MQRC_NOT_OPEN_FOR_INPUT = 2037;
    int MQRC_NOT_OPEN_FOR_INQUIRE = 2038;
    int MQRC_NOT_OPEN_FOR_OUTPUT = 2039;
    int MQRC_NOT_OPEN_FOR_SET = 2040;
    int MQRC_OBJECT_IN_USE = 2042;
    int MQRC_PUT_INHIBITED = 2051;
    int MQRC_Q_FULL = 2053;
    int MQRC_SELECTOR_ERROR = 2067;
    int MQRC_TRUNCATED_MSG_ACCEPTED = 2079;
    int MQRC_TRUNCATED_MSG_FAILED = 2080;
    int MQRC_UOW_IN_PROGRESS = 2128;

    int MQOO_INPUT_AS_Q_DEF = 0x0001;
    int MQOO_INPUT_SHARED = 0x0002;
    int MQOO_INPUT_EXCLUSIVE = 0x0004;
    int MQOO_OUTPUT = 0x0010;
    int MQOO_INQUIRE = 0x0020;
    int MQOO_SET = 0x0040;

    int MQGMO_SYNCPOINT = 0x0002;
    int MQGMO_ACCEPT_TRUNCATED_MSG = 0x0040;
    int MQPMO_SYNCPOINT = 0x0002;
    int MQPMO_NEW_MSG_ID = 0x0040;

    int MQMO_MATCH_MSG_ID = 0x0001;
    int MQMO_MATCH_CORREL_ID = 0x0002;

    int MQIA_CURRENT_Q_DEPTH = 3;
    int MQIA_INHIBIT_GET = 9;
    int MQIA_INHIBIT_PUT = 10;
    int MQIA_MAX_MSG_LENGTH = 13;
    int MQIA_MAX_Q_DEPTH = 15;
    int MQIA_OPEN_INPUT_COUNT = 17;
    int MQIA_OPEN_OUTPUT_COUNT = 18;
    int MQCA_Q_NAME = 2016;
    /** Selectors up to this value name integer attributes, the ones above it character ones. */
    int MQIA_LAST = 2000;
    int MQ_Q_NAME_LENGTH = 48;
}
