#!/usr/bin/env python3
"""Brings candidate files into the build: removes them from out-of-build.txt, compiles, puts
back those with errors, repeats until the compile is clean; then retries the ones put back,
until no more come in. Usage: python3 build/bring-in.py CHECKOUT CANDIDATES_FILE (one path a line)"""
import re, subprocess, sys
wt, cand_file = sys.argv[1], sys.argv[2]
orig = [l.rstrip('\n') for l in open(f'{wt}/out-of-build.txt') if l.strip()]
pool = set(l.strip() for l in open(cand_file) if l.strip()) & set(orig)

def run(cands):
    it = 0
    while True:
        it += 1
        with open(f'{wt}/out-of-build.txt', 'w') as f:
            f.write(''.join(l + '\n' for l in orig if l not in cands))
        r = subprocess.run(['mvn', '-B', '-q', 'compile'], cwd=wt, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            return cands
        bad = set('src/main/java/' + m.group(1) for m in re.finditer(r'build-src/([^\s:]+\.(?:kt|java))', out)) & cands
        print(f'  iteration {it}: {len(bad)} with errors, {len(cands) - len(bad)} left', flush=True)
        if not bad:
            print(out[-3000:]); sys.exit(1)
        cands = cands - bad

good = set()
rnd = 0
while True:
    rnd += 1
    trial = run(good | pool)
    gained = len(trial) - len(good)
    print(f'round {rnd}: {len(trial)} in ({gained:+d})', flush=True)
    if gained <= 0 and rnd > 1:
        break
    good = trial
    pool = pool - good
    if not pool:
        break
# leave the list at the clean state
with open(f'{wt}/out-of-build.txt', 'w') as f:
    f.write(''.join(l + '\n' for l in orig if l not in good))
print(f'done: {len(good)} candidates in')
