/*
 * Stand-in for the native CSO PowerServer library cso40jav, which CSOPowerServerJNI, CSOSession
 * and CSOSupportSessionBean reach through the natives of CSOPowerServerJNI. It serves calls with
 * protocol TCP/IP (CMST_TCPIP) the way the middleware's C client does: it connects to the CSO
 * TCP/IP listener named by the call options (location = host, server id = port), sends the
 * request of a C client (indicator 3) for the program, qualified by the library of the call options
 * when one is given, and copies the returned parameters back. Other protocols,
 * and linkage tables, are not served: they give an error block. Each call is a unit of work of
 * the server, so commit, rollback and close have nothing left to do.
 *
 * Built with: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 *             -o libcso40jav.so cso40jav.c
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <netdb.h>
#include <sys/types.h>
#include <sys/socket.h>

#define CMCOMP_LENGTH   732
#define CMCOD_LENGTH    333
#define CMST_TCPIP      19
#define MAX_PARM_COUNT  30

static int next_handle = 1;

/* Completion block: completion code and reason in native byte order, message at offset 12. */
static jint set_error(JNIEnv *env, jbyteArray error, int cc, int reason, const char *msg)
{
    unsigned char buf[CMCOMP_LENGTH];
    memset(buf, 0, sizeof(buf));
    memcpy(buf, &cc, 4);
    memcpy(buf + 4, &reason, 4);
    strncpy((char *) buf + 12, msg, CMCOMP_LENGTH - 13);
    (*env)->SetByteArrayRegion(env, error, 0, CMCOMP_LENGTH, (jbyte *) buf);
    return cc;
}

static void put_short(unsigned char *b, int v) { b[0] = (v >> 8) & 0xFF; b[1] = v & 0xFF; }
static void put_int(unsigned char *b, int v)
{
    b[0] = (v >> 24) & 0xFF; b[1] = (v >> 16) & 0xFF; b[2] = (v >> 8) & 0xFF; b[3] = v & 0xFF;
}

static int send_all(int fd, const unsigned char *b, int n)
{
    while (n > 0) {
        ssize_t k = send(fd, b, n, 0);
        if (k <= 0) return -1;
        b += k; n -= k;
    }
    return 0;
}

static int recv_all(int fd, unsigned char *b, int n)
{
    while (n > 0) {
        ssize_t k = recv(fd, b, n, 0);
        if (k <= 0) return -1;
        b += k; n -= k;
    }
    return 0;
}

JNIEXPORT jbyteArray JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_checkByteOrdering(JNIEnv *env, jclass cls)
{
    int one = 1;
    jbyteArray a = (*env)->NewByteArray(env, 4);
    (*env)->SetByteArrayRegion(env, a, 0, 4, (jbyte *) &one);
    return a;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMINIT(JNIEnv *env, jclass cls, jintArray cid,
    jbyteArray error, jint initialization)
{
    jint handle = next_handle++;
    (*env)->SetIntArrayRegion(env, cid, 0, 1, &handle);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMCALL(JNIEnv *env, jclass cls, jint hconn,
    jbyteArray programName, jint count, jobjectArray parms, jobjectArray descs,
    jbyteArray options, jbyteArray error)
{
    unsigned char cod[CMCOD_LENGTH];
    char name[30], host[21], port[21], msg[300];
    int protocol, i, total = 0, fd, rc;
    struct addrinfo hints, *res;
    unsigned char *req, reply;

    memset(cod, 0, sizeof(cod));
    (*env)->GetByteArrayRegion(env, options, 0, CMCOD_LENGTH, (jbyte *) cod);
    memcpy(&protocol, cod + 8, 4);
    /* a Java server program is named by its package (the library) and the program */
    memset(name, 0, sizeof(name));
    if (cod[153] != 0) {
        strncpy(name, (char *) cod + 153, 19);
        strcat(name, ".");
    }
    i = (*env)->GetArrayLength(env, programName);
    (*env)->GetByteArrayRegion(env, programName, 0, i < 8 ? i : 8, (jbyte *) name + strlen(name));
    memcpy(host, cod + 33, 20); host[20] = 0;
    memcpy(port, cod + 53, 20); port[20] = 0;

    if (protocol != CMST_TCPIP) {
        snprintf(msg, sizeof(msg), "CSO7080E The specified protocol %d is not valid.", protocol);
        return set_error(env, error, 8, 7080, msg);
    }
    if (count > MAX_PARM_COUNT) {
        return set_error(env, error, 8, 7831, "CSO7831E Too many parameters.");
    }

    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host[0] ? host : NULL, port, &hints, &res) != 0) {
        snprintf(msg, sizeof(msg), "CSO7488E Unknown TCP/IP host name: %s", host);
        return set_error(env, error, 8, 7488, msg);
    }
    fd = socket(res->ai_family, res->ai_socktype, res->ai_protocol);
    if (fd < 0 || connect(fd, res->ai_addr, res->ai_addrlen) != 0) {
        freeaddrinfo(res);
        if (fd >= 0) close(fd);
        snprintf(msg, sizeof(msg), "CSO7886E A TCP/IP connect failed on a call to hostname %s port %s.", host, port);
        return set_error(env, error, 8, 7886, msg);
    }
    freeaddrinfo(res);

    for (i = 0; i < count; i++) {
        jbyteArray p = (jbyteArray) (*env)->GetObjectArrayElement(env, parms, i);
        total += (*env)->GetArrayLength(env, p);
    }
    /* indicator, header, name, 30 parameter lengths, data */
    req = calloc(1, 9 + strlen(name) + 4 * MAX_PARM_COUNT + total);
    req[0] = 3;
    put_short(req + 1, strlen(name));
    put_short(req + 3, count);
    put_int(req + 5, total);
    memcpy(req + 9, name, strlen(name));
    {
        unsigned char *lengths = req + 9 + strlen(name);
        unsigned char *data = lengths + 4 * MAX_PARM_COUNT;
        for (i = 0; i < count; i++) {
            jbyteArray p = (jbyteArray) (*env)->GetObjectArrayElement(env, parms, i);
            jsize n = (*env)->GetArrayLength(env, p);
            put_int(lengths + 4 * i, n);
            (*env)->GetByteArrayRegion(env, p, 0, n, (jbyte *) data);
            data += n;
        }
    }
    rc = send_all(fd, req, 9 + strlen(name) + 4 * MAX_PARM_COUNT + total);
    free(req);
    if (rc != 0) {
        close(fd);
        snprintf(msg, sizeof(msg), "CSO7886E A TCP/IP write function failed on a call to hostname %s.", host);
        return set_error(env, error, 8, 7886, msg);
    }

    if (recv_all(fd, &reply, 1) != 0) {
        close(fd);
        snprintf(msg, sizeof(msg), "CSO7885E A TCP/IP read function failed on a call to hostname %s.", host);
        return set_error(env, error, 8, 7885, msg);
    }
    if (reply != 1) {
        unsigned char b[4];
        int code = 0;
        if (recv_all(fd, b, 4) == 0)
            code = (b[0] << 24) | (b[1] << 16) | (b[2] << 8) | b[3];
        close(fd);
        if (reply == 2) {
            snprintf(msg, sizeof(msg), "CSO7836E The server cannot start the called remote program %s. Reason code: %d.", name, code);
            return set_error(env, error, 8, 7836, msg);
        }
        snprintf(msg, sizeof(msg), "CSO7840E The called remote program %s failed with return code %d.", name, code);
        return set_error(env, error, 8, 7840, msg);
    }
    for (i = 0; i < count; i++) {
        jbyteArray p = (jbyteArray) (*env)->GetObjectArrayElement(env, parms, i);
        jsize n = (*env)->GetArrayLength(env, p);
        unsigned char *b = malloc(n + 1);
        if (recv_all(fd, b, n) != 0) {
            free(b);
            close(fd);
            snprintf(msg, sizeof(msg), "CSO7885E A TCP/IP read function failed on a call to hostname %s.", host);
            return set_error(env, error, 8, 7885, msg);
        }
        (*env)->SetByteArrayRegion(env, p, 0, n, (jbyte *) b);
        free(b);
    }
    /* the listener closes with a last byte */
    recv_all(fd, &reply, 1);
    close(fd);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMCLOSE(JNIEnv *env, jclass cls, jint hconn, jbyteArray error)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMCOMMIT(JNIEnv *env, jclass cls, jint hconn, jbyteArray error)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMROLLBK(JNIEnv *env, jclass cls, jint hconn, jbyteArray error)
{
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_ibm_vgj_cso_CSOPowerServerJNI_CMReadFromLinkTbl(JNIEnv *env, jclass cls, jint hconn,
    jbyteArray className, jbyteArray options, jbyteArray error)
{
    char name[9], msg[100];
    jsize n = (*env)->GetArrayLength(env, className);
    memset(name, 0, sizeof(name));
    (*env)->GetByteArrayRegion(env, className, 0, n < 8 ? n : 8, (jbyte *) name);
    snprintf(msg, sizeof(msg), "CSO7000E No linkage table holds an entry for the called program %s.", name);
    return set_error(env, error, 8, 7000, msg);
}
